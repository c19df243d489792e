/*
 * A single-method callback that receives a LayoutConfig; EmptyStyleVisitor implements it as a
 * no-op.
 */
package ui.style;

public interface StyleVisitor {
   void visit(LayoutConfig config);
}
