/*
 * Holds four shared d_2 instances that the static initializer builds once. Each is built from its
 * own integer key, a false flag and a b_2 or r1_2 object. FormListContent passes lambda1 and
 * lambda2 on in its branches 0 and 1.
 */
package app.download.ui;

import app.ui.r1_2;

public abstract class ComposableSingletons {

    public static final o1.d_2 lambda1;
    public static final o1.d_2 lambda2;
    public static final o1.d_2 lambda3;
    public static final o1.d_2 lambda4;

    static {

        lambda1 = new o1.d_2(
                1692359569,
                false,
                new io.ktor.http.cio.b_2(11)
        );

        lambda2 = new o1.d_2(
                -1960500175,
                false,
                new io.ktor.http.cio.b_2(12)
        );

        lambda3 = new o1.d_2(
                1909344265,
                false,
                new r1_2(16)
        );

        lambda4 = new o1.d_2(
                -1298663481,
                false,
                new r1_2(17)
        );
    }
}
