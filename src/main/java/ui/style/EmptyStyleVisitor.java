/*
 * A StyleVisitor whose visit does nothing; INSTANCE is one shared instance.
 */
package ui.style;

public final class EmptyStyleVisitor implements StyleVisitor {
   public static final EmptyStyleVisitor INSTANCE = new EmptyStyleVisitor();

   @Override
   public final void visit(LayoutConfig config) {}
}
