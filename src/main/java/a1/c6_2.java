/*
 * Runs only for its static initializer, which sets a to 0 and then fills several shape caches held
 * in static fields of e6_2, building each one only while its field is still null so a value
 * already stored there is kept. Most shapes come from the y4_2 source e6_2.a and a list of d6_2
 * points, each pairing two packed float coordinates with a w4.a_2 rounding; the others start from
 * v1.o_2 presets, some transformed by a float matrix wrapped in a0.b_2. The finished shapes are
 * then grouped into arrays and passed to z8.a_2.R.
 */
package a1;

public abstract class c6_2 {
    public static final int a;

    static {
        a = 0;
        float pixel = d1.u_2.b;
        float horizontalSize = d1.u_2.a;
        float verticalSize = d1.u_2.a;
        y4_2 shapeSource = e6_2.a;
        w4.j baseShape = shapeSource.b();
        w4.j menuSpecLocal = e6_2.l;
        // Builds from preset 9 and e6_2.c, applies the matrix e6_2.e, and writes the result back
        // so later null checks find it set.
        if (menuSpecLocal == null) {
            w4.j menuBase = v1.o_2.t(9, e6_2.c);
            float[] rotatedDown = e6_2.e;
            menuSpecLocal = menuBase.b(new a0.b_2(12, rotatedDown)).a();
            e6_2.l = menuSpecLocal;
        }
        w4.j arrowRightMotion = e6_2.i;
        if (arrowRightMotion == null) {
            d6_2[] points = new d6_2[3];
            // Each point packs its first coordinate into the high 32 bits and its second into the low 32 bits.
            long firstX = Float.floatToRawIntBits(0.5F);
            // The mask stops the second coordinate from sign-extending: -0.009F has its sign bit
            // set, so its int bits are negative and, widened without the mask, would fill the high
            // half with ones and overwrite the first coordinate.
            long firstPoint = Float.floatToRawIntBits(-0.009F) & 0xffffffffL | firstX << 32;
            w4.a_2 firstRounding = new w4.a_2(2, 0.172F);
            points[0] = new d6_2(firstPoint, firstRounding);
            // The cast to long must come before the shift, because shifting an int by 32 in Java
            // leaves it unchanged (only the low five bits of the count are used), which would put
            // the first coordinate in the low half.
            long secondPoint = (long) Float.floatToRawIntBits(1.03F) << 32 | Float.floatToRawIntBits(0.365F) & 0xffffffffL;
            w4.a_2 secondRounding = new w4.a_2(2, 0.164F);
            points[1] = new d6_2(secondPoint, secondRounding);
            long thirdX = Float.floatToRawIntBits(0.828F);
            long thirdPoint = Float.floatToRawIntBits(0.97F) & 0xffffffffL | thirdX << 32;
            w4.a_2 thirdRounding = new w4.a_2(2, 0.169F);
            points[2] = new d6_2(thirdPoint, thirdRounding);
            arrowRightMotion = y4_2.a(shapeSource, z8.a_2.R(points), 1, 4).a();
            e6_2.i = arrowRightMotion;
        }
        w4.j arrowLeftMotion = e6_2.h;
        if (arrowLeftMotion == null) {
            d6_2[] points = new d6_2[3];
            long firstPoint = (long) Float.floatToRawIntBits(0.961F) << 32 | Float.floatToRawIntBits(0.039F) & 0xffffffffL;
            w4.a_2 firstRounding = new w4.a_2(2, 0.426F);
            points[0] = new d6_2(firstPoint, firstRounding);
            long secondPoint = (long) Float.floatToRawIntBits(1.001F) << 32 | Float.floatToRawIntBits(0.428F) & 0xffffffffL;
            // The middle point takes the shared rounding w4.a_2.b instead of a new one.
            w4.a_2 defaultRounding = w4.a_2.b;
            points[1] = new d6_2(secondPoint, defaultRounding);
            long thirdX = Float.floatToRawIntBits(1.0F);
            long thirdPoint = Float.floatToRawIntBits(0.609F) & 0xffffffffL | thirdX << 32;
            w4.a_2 thirdRounding = new w4.a_2(2, 1.0F);
            points[2] = new d6_2(thirdPoint, thirdRounding);
            arrowLeftMotion = y4_2.a(shapeSource, z8.a_2.R(points), 2, 4).a();
            e6_2.h = arrowLeftMotion;
        }
        w4.j closeMotion = e6_2.j;
        if (closeMotion == null) {
            closeMotion = v1.o_2.t(8, e6_2.b).a();
            e6_2.j = closeMotion;
        }
        w4.j searchMotion = e6_2.k;
        if (searchMotion == null) {
            d6_2[] points = new d6_2[2];
            long firstPoint = (long) Float.floatToRawIntBits(1.237F) << 32 | Float.floatToRawIntBits(1.236F) & 0xffffffffL;
            w4.a_2 firstRounding = new w4.a_2(2, 0.258F);
            points[0] = new d6_2(firstPoint, firstRounding);
            long secondPoint = (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.918F) & 0xffffffffL;
            w4.a_2 secondRounding = new w4.a_2(2, 0.233F);
            points[1] = new d6_2(secondPoint, secondRounding);
            searchMotion = y4_2.a(shapeSource, z8.a_2.R(points), 4, 12).a();
            e6_2.k = searchMotion;
        }
        w4.j arrowDownMotion = e6_2.g;
        if (arrowDownMotion == null) {
            // Order matters here: a fresh matrix from l0_2.a goes through l0_2.f with 1.0 and
            // 0.64, is applied to preset 15, and only then is e6_2.d applied on top.
            float[] scaleMatrix = b2.l0_2.a();
            b2.l0_2.f(scaleMatrix, 1.0F, 0.64F);
            w4.j scaled = v1.o_2.f(15).b(new a0.b_2(12, scaleMatrix));
            float[] rotatedUp = e6_2.d;
            arrowDownMotion = scaled.b(new a0.b_2(12, rotatedUp)).a();
            e6_2.g = arrowDownMotion;
        }
        z8.a_2.R(new w4.j[]{baseShape, menuSpecLocal, arrowRightMotion, arrowLeftMotion, closeMotion, searchMotion, arrowDownMotion});
        w4.j iconArrowUp = e6_2.f;
        if (iconArrowUp == null) {
            iconArrowUp = v1.o_2.f(14).a();
            e6_2.f = iconArrowUp;
        }
        // Pairs preset 14, transformed by a matrix given 18.0 through l0_2.e, with a second shape
        // taken from the source.
        w4.j[] rotatedShapes = new w4.j[2];
        float[] rotation = b2.l0_2.a();
        b2.l0_2.e(rotation, 18.0F);
        rotatedShapes[0] = iconArrowUp.b(new a0.b_2(12, rotation));
        rotatedShapes[1] = shapeSource.b();
        z8.a_2.R(rotatedShapes);
        Math.min(pixel, horizontalSize);
    }
}
