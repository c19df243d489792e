/*
 * Bundles a mutable value, item list and scope; holds no logic.
 */
package app.ui;

import java.util.ArrayList;

public final class QuestionState {
    public Object value;
    public ArrayList items;
    public e1.y1_2 scope;
}
