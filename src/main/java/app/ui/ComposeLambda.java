/*
 * Packs several unrelated function bodies into one x8.q_2 implementation. invoke reads kind, casts
 * captured and the three arguments to the types that branch expects, and runs only that branch.
 * Branches 0, 1, 5, 6 and 7 first call S with bits of the flag argument and call only V when S
 * returns false. Branches 6 and 7 build nested nodes through a repeated f0, then l or o0, then
 * e1.s_2.A sequence. Kinds 2, 9 and 10 return a layout result, a Boolean and a modifier; every
 * other kind returns i8.f0_2.a. Both fields are final, so an instance runs the same branch on
 * every call.
 */
package app.ui;

import com.elvovik.dimescollect.domain.model.DownloadedForm;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ComposeLambda implements x8.q_2 {
    /**
     * Selects the branch in invoke; 0 through 10 each have a case, and any other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; it must have the type that branch casts it to, or invoke
     * throws ClassCastException.
     */
    public final Object captured;

    /**
     * Fixes kind to 3, so invoke writes null through bc.c_2.m and calls f(null) on this object;
     * the owner argument is not stored.
     */
    public ComposeLambda(bc.c_2 mutex, bc.b_2 owner) {
        this.kind = 3;
        this.captured = mutex;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Returned by most branches; kinds 2, 9 and 10 return a computed value instead.
        i8.f0_2 unit = i8.f0_2.a;
        int i = this.kind;
        Object receiver = this.captured;
        // Each kind is a separate lambda body that shares this class.
        switch (i) {
            case 0:
                String text = (String) receiver;
                a1.fc_2 textScope = (a1.fc_2) first;
                e1.m_2 textComposer = (e1.m_2) second;
                int textFlags = ((Integer) third).intValue();
                // When bits 2 and 4 are both clear, one of them is filled in from a composer check
                // on textScope: i(...) if bit 8 is set, else g(...); true adds 4, false adds 2.
                // Example: flags 0 with g returning true become 4.
                if ((textFlags & 6) == 0) {
                    textFlags |= ((textFlags & 8) == 0 ? ((e1.k0_2) textComposer).g(textScope) : ((e1.k0_2) textComposer).i(textScope)) ? 4 : 2;
                }
                e1.k0_2 textComposerImpl = (e1.k0_2) textComposer;
                // S gets bit 1 and whether the bits of 19 differ from 18: flags 18 pass false,
                // flags 20 pass true.
                if (textComposerImpl.S(textFlags & 1, (textFlags & 19) != 18)) {
                    // The text reaches a1.dc_2.a inside a keyed object built by o1.e_2.d; the last
                    // argument keeps the flag bits under 14 and ORs in a fixed constant.
                    a1.dc_2.a(textScope, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f, o1.e_2.d(1905952188, new a1.v1_2(text, 1), textComposerImpl), textComposerImpl, (textFlags & 14) | 805306368);
                } else {
                    textComposerImpl.V();
                }
                return unit;
            case 1:
                x8.p content = (x8.p) receiver;
                b1.w0_2 contentScope = (b1.w0_2) first;
                e1.m_2 contentComposer = (e1.m_2) second;
                int contentFlags = ((Integer) third).intValue();
                e1.k0_2 contentComposerImpl = (e1.k0_2) contentComposer;
                // Same gate as kind 0 but with mask 17 against 16, so flags 16 pass false.
                if (contentComposerImpl.S(contentFlags & 1, (contentFlags & 17) != 16)) {
                    // The captured two-argument function runs with this composer and a changed
                    // value of 0.
                    content.invoke(contentComposerImpl, 0);
                } else {
                    contentComposerImpl.V();
                }
                return unit;
            case 2:
                a1.l9_2 layoutState = (a1.l9_2) receiver;
                s2.v0_2 measureScope = (s2.v0_2) first;
                // Measures the second argument with the a value of the constraints in third; the
                // placeable's f and g become the reported width and height.
                s2.h1_2 placeable = ((s2.s0_2) second).G(((r3.a_2) third).a);
                // When r3.f_2.b(NaN, NaN) is true, the line sits at half of f for a Vertical
                // layoutState.l and half of g otherwise, e.g. g of 48 gives 24; when false it
                // comes from d0(NaN).
                int linePosition = r3.f_2.b(Float.NaN, Float.NaN) ? layoutState.l == z.m1_2.Vertical ? placeable.f / 2 : placeable.g / 2 : measureScope.d0(Float.NaN);
                int width = placeable.f;
                int height = placeable.g;
                Map alignmentLines = Collections.singletonMap(a1.j9_2.f, Integer.valueOf(linePosition));
                // getClass() throws NullPointerException on a null reference, so it acts as a null
                // check before the map is used.
                alignmentLines.getClass();
                // Returns the result of s, with the placeable wrapped in a1.m1_2 as the last
                // argument.
                return measureScope.s(width, height, alignmentLines, new a1.m1_2(placeable, 1));
            case 3:
                bc.c_2 mutex = (bc.c_2) receiver;
                m8.g_2 unlockContext = (m8.g_2) third;
                // Writes null through the static accessor m first, then calls f(null); the third
                // argument is cast to m8.g_2, but only the mutex is used.
                bc.c_2.m.set(mutex, null);
                mutex.f(null);
                return unit;
            case 4:
                bc.h_2 semaphore = (bc.h_2) receiver;
                m8.g_2 releaseContext = (m8.g_2) third;
                // Calls c() on the captured object; the third argument is only cast, and the other
                // two are not read.
                semaphore.c();
                return unit;
            case 5:
                e1.w0_2 movableContent = (e1.w0_2) receiver;
                e1.m_2 movableComposer = (e1.m_2) second;
                int movableFlags = ((Integer) third).intValue();
                // Same flag fill-in as kind 0, but it tests the first argument itself rather than
                // a typed scope.
                if ((movableFlags & 6) == 0) {
                    movableFlags |= ((movableFlags & 8) == 0 ? ((e1.k0_2) movableComposer).g(first) : ((e1.k0_2) movableComposer).i(first)) ? 4 : 2;
                }
                e1.k0_2 movableComposerImpl = (e1.k0_2) movableComposer;
                if (movableComposerImpl.S(movableFlags & 1, (movableFlags & 19) != 18)) {
                    // E gets the captured content, the composer's current m() value and first as
                    // the argument, with false as the last flag.
                    movableComposerImpl.E(movableContent, movableComposerImpl.m(), first, false);
                } else {
                    movableComposerImpl.V();
                }
                return unit;
            case 6:
                // The receiver is cast to e1.f1_2 and read only through getValue, whose String
                // result picks the message below.
                e1.x2 query = (e1.f1_2) receiver;
                d0.q_2 boxScope = (d0.q_2) first;
                e1.m_2 emptyComposer = (e1.m_2) second;
                int emptyFlags = ((Integer) third).intValue();
                // Null check on the scope through getClass(); the scope is not otherwise read.
                boxScope.getClass();
                e1.k0_2 emptyComposerImpl = (e1.k0_2) emptyComposer;
                if (emptyComposerImpl.S(emptyFlags & 1, (emptyFlags & 17) != 16)) {
                    d0.d0_2 fillMaxSize = d0.w1_2.c;
                    s2.t0_2 boxPolicy = d0.m_2.d(u1.b_2.j, false);
                    // Each node reads a hash of the composer's T value before the node is opened
                    // and later stores it under u2.f_2.g.
                    int boxKeyHash = Long.hashCode(emptyComposerImpl.T);
                    o1.i_2 boxLocals = emptyComposerImpl.m();
                    u1.q_2 boxModifier = u1.a_2.c(emptyComposerImpl, fillMaxSize);
                    u2.g_2.d.getClass();
                    u2.e_2 nodeFactory = u2.f_2.b;
                    // Node sequence used throughout: f0(), then l(nodeFactory) when the boolean
                    // field S is true or o0() otherwise. After that, the policy, locals, hash and
                    // modifier are stored in that order.
                    emptyComposerImpl.f0();
                    if (emptyComposerImpl.S) {
                        emptyComposerImpl.l(nodeFactory);
                    } else {
                        emptyComposerImpl.o0();
                    }
                    e1.s_2.A(emptyComposerImpl, boxPolicy, u2.f_2.f);
                    e1.s_2.A(emptyComposerImpl, boxLocals, u2.f_2.e);
                    e1.s_2.A(emptyComposerImpl, Integer.valueOf(boxKeyHash), u2.f_2.g);
                    e1.s_2.w(emptyComposerImpl, u2.f_2.h);
                    e1.s_2.A(emptyComposerImpl, boxModifier, u2.f_2.d);
                    // Column nested in the box, arranged with d0.i_2.c and u1.b_2.s; it holds the
                    // icon and the message.
                    d0.v_2 columnPolicy = d0.u_2.a(d0.i_2.c, u1.b_2.s, emptyComposerImpl, 48);
                    int columnKeyHash = Long.hashCode(emptyComposerImpl.T);
                    o1.i_2 columnLocals = emptyComposerImpl.m();
                    u1.n_2 modifierCompanion = u1.n_2.a;
                    u1.q_2 columnModifier = u1.a_2.c(emptyComposerImpl, modifierCompanion);
                    emptyComposerImpl.f0();
                    if (emptyComposerImpl.S) {
                        emptyComposerImpl.l(nodeFactory);
                    } else {
                        emptyComposerImpl.o0();
                    }
                    e1.s_2.A(emptyComposerImpl, columnPolicy, u2.f_2.f);
                    e1.s_2.A(emptyComposerImpl, columnLocals, u2.f_2.e);
                    // r.j.s replaces the separate A and w calls used for the box, with the same
                    // hash, u2.f_2.g and u2.f_2.h arguments.
                    r.j.s(columnKeyHash, emptyComposerImpl, u2.f_2.g, emptyComposerImpl, u2.f_2.h);
                    e1.s_2.A(emptyComposerImpl, columnModifier, u2.f_2.d);
                    a1.x5_2.b(k1.j.E(), null, null, s7.a_2.O, emptyComposerImpl, 3120, 4);
                    // If nb.k_2.q0 returns false for the query value, the text is "No matching
                    // forms", otherwise "No downloaded forms"; the value is cast to String, so a
                    // non-String value throws.
                    String emptyMessage = !nb.k_2.q0((String) query.getValue()) ? "No matching forms" : "No downloaded forms";
                    f3.n0_2 messageStyle = ((a1.f6_2) emptyComposerImpl.k(a1.h6_2.a)).b.k;
                    a1.oa_2.b(emptyMessage, d0.c_2.w(modifierCompanion, 0.0f, 8, 0.0f, 0.0f, 13), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, messageStyle, emptyComposerImpl, 48, 0, 131068);
                    // Two r(true) calls, matching the two f0() calls made above for the box and
                    // then the column.
                    emptyComposerImpl.r(true);
                    emptyComposerImpl.r(true);
                } else {
                    emptyComposerImpl.V();
                }
                return unit;
            case 7:
                DownloadedForm downloadedForm = (DownloadedForm) receiver;
                d0.w_2 rowScope = (d0.w_2) first;
                e1.m_2 rowComposer = (e1.m_2) second;
                int rowFlags = ((Integer) third).intValue();
                rowScope.getClass();
                e1.k0_2 rowComposerImpl = (e1.k0_2) rowComposer;
                // Same mask-17 gate as kind 1.
                if (rowComposerImpl.S(rowFlags & 1, (rowFlags & 17) != 16)) {
                    d0.d0_2 fillMaxWidth = d0.w1_2.a;
                    // The value 12 goes to d0.c_2.t for the row modifier, to d0.i_2.g for the row
                    // arrangement and to l0.g_2.a for the icon box shape.
                    float spacing = 12;
                    u1.q_2 rowModifier = d0.c_2.t(fillMaxWidth, spacing);
                    u1.h_2 verticalAlignment = u1.b_2.p;
                    d0.s1_2 rowPolicy = d0.q1_2.a(d0.i_2.g(spacing), verticalAlignment, rowComposerImpl, 54);
                    int rowKeyHash = Long.hashCode(rowComposerImpl.T);
                    o1.i_2 rowLocals = rowComposerImpl.m();
                    u1.q_2 rowMaterialized = u1.a_2.c(rowComposerImpl, rowModifier);
                    u2.g_2.d.getClass();
                    u2.e_2 rowNodeFactory = u2.f_2.b;
                    rowComposerImpl.f0();
                    if (rowComposerImpl.S) {
                        rowComposerImpl.l(rowNodeFactory);
                    } else {
                        rowComposerImpl.o0();
                    }
                    e1.s_2.A(rowComposerImpl, rowPolicy, u2.f_2.f);
                    e1.s_2.A(rowComposerImpl, rowLocals, u2.f_2.e);
                    e1.s_2.A(rowComposerImpl, Integer.valueOf(rowKeyHash), u2.f_2.g);
                    e1.s_2.w(rowComposerImpl, u2.f_2.h);
                    e1.s_2.A(rowComposerImpl, rowMaterialized, u2.f_2.d);
                    u1.n_2 companion = u1.n_2.a;
                    // Icon box modifier: d0.w1_2.j(companion, 40), then w.n_2.f with s7.a_2.J and
                    // the shape from l0.g_2.a(12).
                    u1.q_2 iconBoxModifier = w.n_2.f(d0.w1_2.j(companion, 40), s7.a_2.J, l0.g_2.a(spacing));
                    s2.t0_2 iconBoxPolicy = d0.m_2.d(u1.b_2.j, false);
                    int iconBoxKeyHash = Long.hashCode(rowComposerImpl.T);
                    o1.i_2 iconBoxLocals = rowComposerImpl.m();
                    u1.q_2 iconBoxMaterialized = u1.a_2.c(rowComposerImpl, iconBoxModifier);
                    rowComposerImpl.f0();
                    if (rowComposerImpl.S) {
                        rowComposerImpl.l(rowNodeFactory);
                    } else {
                        rowComposerImpl.o0();
                    }
                    e1.s_2.A(rowComposerImpl, iconBoxPolicy, u2.f_2.f);
                    e1.s_2.A(rowComposerImpl, iconBoxLocals, u2.f_2.e);
                    r.j.s(iconBoxKeyHash, rowComposerImpl, u2.f_2.g, rowComposerImpl, u2.f_2.h);
                    e1.s_2.A(rowComposerImpl, iconBoxMaterialized, u2.f_2.d);
                    // Reads the static cache j8.j0_2.b; the block below runs only when it is null,
                    // and stores its result back there.
                    i2.f_2 formIcon = j8.j0_2.b;
                    if (formIcon == null) {
                        // Builds the "file-text" vector icon once and caches it.
                        i2.e_2 iconBuilder = new i2.e_2("file-text", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                        // Each of the five subpaths below gets its own new fill and stroke objects
                        // and the same trailing arguments 2.0f, 1, 1, 4.0f to i2.e_2.d.
                        long fillColor = b2.v_2.f;
                        b2.x0_2 outlineFill = new b2.x0_2(fillColor);
                        b2.x0_2 outlineStroke = new b2.x0_2(b2.e0_2.d(4278190080L));
                        int pathFillType = i2.h0_2.a;
                        // The outer outline is built through h6.m_2 calls and passed as outline.a;
                        // the other four subpaths are plain lists of path nodes with capacity 32.
                        h6.m_2 outline = new h6.m_2(1, false);
                        outline.l(6.0f, 22.0f);
                        outline.d(2.0f, 2.0f, -2.0f, -2.0f, true);
                        outline.n(4.0f);
                        outline.d(2.0f, 2.0f, 2.0f, -2.0f, true);
                        outline.i(8.0f);
                        outline.d(2.4f, 2.4f, 1.704f, 0.706f, true);
                        outline.k(3.588f, 3.588f);
                        outline.c(2.4f, 2.4f, 20.0f, 8.0f);
                        outline.o(12.0f);
                        outline.d(2.0f, 2.0f, -2.0f, 2.0f, true);
                        outline.f();
                        i2.e_2.d(iconBuilder, outline.a, outlineFill, outlineStroke, 2.0f, 1, 1, 4.0f);
                        b2.x0_2 cornerFill = new b2.x0_2(fillColor);
                        b2.x0_2 cornerStroke = new b2.x0_2(b2.e0_2.d(4278190080L));
                        ArrayList cornerPath = new ArrayList<>(32);
                        cornerPath.add(new i2.n_2(14.0f, 2.0f));
                        cornerPath.add(new i2.z_2(5.0f));
                        cornerPath.add(new i2.r_2(1.0f, 1.0f, 0.0f, false, false, 1.0f, 1.0f));
                        cornerPath.add(new i2.t_2(5.0f));
                        i2.e_2.d(iconBuilder, cornerPath, cornerFill, cornerStroke, 2.0f, 1, 1, 4.0f);
                        b2.x0_2 firstLineFill = new b2.x0_2(fillColor);
                        b2.x0_2 firstLineStroke = new b2.x0_2(b2.e0_2.d(4278190080L));
                        ArrayList firstLine = new ArrayList<>(32);
                        firstLine.add(new i2.n_2(10.0f, 9.0f));
                        firstLine.add(new i2.l_2(8.0f));
                        i2.e_2.d(iconBuilder, firstLine, firstLineFill, firstLineStroke, 2.0f, 1, 1, 4.0f);
                        b2.x0_2 secondLineFill = new b2.x0_2(fillColor);
                        b2.x0_2 secondLineStroke = new b2.x0_2(b2.e0_2.d(4278190080L));
                        ArrayList secondLine = new ArrayList<>(32);
                        secondLine.add(new i2.n_2(16.0f, 13.0f));
                        secondLine.add(new i2.l_2(8.0f));
                        i2.e_2.d(iconBuilder, secondLine, secondLineFill, secondLineStroke, 2.0f, 1, 1, 4.0f);
                        b2.x0_2 thirdLineFill = new b2.x0_2(fillColor);
                        b2.x0_2 thirdLineStroke = new b2.x0_2(b2.e0_2.d(4278190080L));
                        ArrayList thirdLine = new ArrayList<>(32);
                        thirdLine.add(new i2.n_2(16.0f, 17.0f));
                        thirdLine.add(new i2.l_2(8.0f));
                        i2.e_2.d(iconBuilder, thirdLine, thirdLineFill, thirdLineStroke, 2.0f, 1, 1, 4.0f);
                        // e() finishes the builder; once the result is stored in j8.j0_2.b, later
                        // rows skip this whole block.
                        formIcon = iconBuilder.e();
                        j8.j0_2.b = formIcon;
                    }
                    // Draws the cached icon at d0.w1_2.j(companion, 20) with s7.a_2.K; the r(true)
                    // after it matches the icon box's f0().
                    a1.x5_2.b(formIcon, null, d0.w1_2.j(companion, 20), s7.a_2.K, rowComposerImpl, 3504, 0);
                    rowComposerImpl.r(true);
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The text column's modifier is only d0.c1_2(1.0f, true), with nothing else
                    // chained.
                    d0.c1_2 weight = new d0.c1_2(1.0f, true);
                    d0.v_2 textColumnPolicy = d0.u_2.a(d0.i_2.c, u1.b_2.r, rowComposerImpl, 0);
                    int textColumnKeyHash = Long.hashCode(rowComposerImpl.T);
                    o1.i_2 textColumnLocals = rowComposerImpl.m();
                    u1.q_2 textColumnModifier = u1.a_2.c(rowComposerImpl, weight);
                    rowComposerImpl.f0();
                    if (rowComposerImpl.S) {
                        rowComposerImpl.l(rowNodeFactory);
                    } else {
                        rowComposerImpl.o0();
                    }
                    e1.s_2.A(rowComposerImpl, textColumnPolicy, u2.f_2.f);
                    e1.s_2.A(rowComposerImpl, textColumnLocals, u2.f_2.e);
                    r.j.s(textColumnKeyHash, rowComposerImpl, u2.f_2.g, rowComposerImpl, u2.f_2.h);
                    e1.s_2.A(rowComposerImpl, textColumnModifier, u2.f_2.d);
                    String title = downloadedForm.getTitle();
                    e1.y2 themeLocal = a1.h6_2.a;
                    // The title is always drawn, with style b.h from the theme local; the
                    // description and project name below are each optional.
                    a1.oa_2.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((a1.f6_2) rowComposerImpl.k(themeLocal)).b.h, rowComposerImpl, 0, 0, 131070);
                    String description = downloadedForm.getDescription();
                    // The null and non-null branches call b0 with keys that differ by one, and
                    // both end with r(false), so the calls balance whether or not a value is
                    // present.
                    if (description == null) {
                        rowComposerImpl.b0(403530621);
                        rowComposerImpl.r(false);
                    } else {
                        rowComposerImpl.b0(403530622);
                        f3.n0_2 descriptionStyle = ((a1.f6_2) rowComposerImpl.k(themeLocal)).b.l;
                        // Description and project name share style b.l and color a.s from the
                        // theme; the description call passes 1 where the project-name call passes
                        // 0.
                        a1.oa_2.b(description, null, ((a1.f6_2) rowComposerImpl.k(themeLocal)).a.s, 0L, 0L, null, 0L, 0, false, 1, 0, descriptionStyle, rowComposerImpl, 0, 24576, 114682);
                        rowComposerImpl.r(false);
                    }
                    String projectName = downloadedForm.getProjectName();
                    if (projectName == null) {
                        rowComposerImpl.b0(403842915);
                        rowComposerImpl.r(false);
                    } else {
                        rowComposerImpl.b0(403842916);
                        f3.n0_2 projectStyle = ((a1.f6_2) rowComposerImpl.k(themeLocal)).b.l;
                        a1.oa_2.b(projectName, null, ((a1.f6_2) rowComposerImpl.k(themeLocal)).a.s, 0L, 0L, null, 0L, 0, false, 0, 0, projectStyle, rowComposerImpl, 0, 0, 131066);
                        rowComposerImpl.r(false);
                    }
                    // Matches the text column's f0(); the trailing icon from j8.j0_2.s() follows
                    // at size 18 with s7.a_2.N, and the last r(true) matches the row's f0().
                    rowComposerImpl.r(true);
                    i2.f_2 trailingIcon = j8.j0_2.s();
                    long trailingTint = s7.a_2.N;
                    a1.x5_2.b(trailingIcon, null, d0.w1_2.j(companion, 18), trailingTint, rowComposerImpl, 3504, 0);
                    rowComposerImpl.r(true);
                } else {
                    rowComposerImpl.V();
                }
                return unit;
            case 8:
                a1.i1_2 errorHandler = (a1.i1_2) receiver;
                m8.g_2 errorContext = (m8.g_2) third;
                // Forwards first, cast to Throwable, to the captured handler; second is not read
                // and third is only cast.
                errorHandler.invoke((Throwable) first);
                return unit;
            case 9:
                w0.g_2 selectionState = (w0.g_2) receiver;
                int start = ((Integer) first).intValue();
                int end = ((Integer) second).intValue();
                boolean skipMapping = ((Boolean) third).booleanValue();
                // Unless skipMapping is true, both ends pass through selectionState.m.l before any
                // check, so every test below sees the mapped values.
                if (!skipMapping) {
                    start = selectionState.m.l(start);
                }
                if (!skipMapping) {
                    end = selectionState.m.l(end);
                }
                // When k is false, nothing is changed and FALSE is returned.
                if (!selectionState.k) {
                    return Boolean.FALSE;
                }
                long currentSelection = selectionState.i.b;
                int textRangeCompanion = f3.m0_2.c;
                // The current selection packs start in the high 32 bits and end in the low 32.
                // Example: (3 << 32) | 7 means 3 to 7, so a request for 3 and 7 returns FALSE with
                // no side effects.
                if (start == ((int) (currentSelection >> 32)) && end == ((int) (currentSelection & 4294967295L))) {
                    return Boolean.FALSE;
                }
                // An end below 0 or past the length of i.a.g rejects the request: t(false) and
                // q(None) run on n, then FALSE is returned. With length 5, an end of 6 is rejected
                // and an end of 5 passes.
                if (Math.min(start, end) < 0 || Math.max(start, end) > selectionState.i.a.g.length()) {
                    y0.s0_2 outOfRangeManager = selectionState.n;
                    outOfRangeManager.t(false);
                    outOfRangeManager.q(n0.y_2.None);
                    return Boolean.FALSE;
                }
                // A collapsed range or an unmapped request gets t(false) and q(None); any other
                // range gets h(true). The new value is sent in both cases.
                if (skipMapping || start == end) {
                    y0.s0_2 collapsedManager = selectionState.n;
                    collapsedManager.t(false);
                    collapsedManager.q(n0.y_2.None);
                } else {
                    selectionState.n.h(true);
                }
                // Sends a new k3.y_2 holding the same i.a and the range e0_2.b(start, end) through
                // j.v, then returns TRUE.
                selectionState.j.v.invoke(new k3.y_2(selectionState.i.a, f3.e0_2.b(start, end), null));
                return Boolean.TRUE;
            case 10:
                y0.s0_2 selectionManager = (y0.s0_2) receiver;
                u1.q_2 modifier = (u1.q_2) first;
                e1.m_2 selectionComposer = (e1.m_2) second;
                ((Integer) third).getClass();
                e1.k0_2 selectionComposerImpl = (e1.k0_2) selectionComposer;
                // b0(1980580247) here and r(false) before the return bracket the whole branch.
                selectionComposerImpl.b0(1980580247);
                r3.c_2 density = (r3.c_2) selectionComposerImpl.k(v2.j1_2.h);
                Object rememberedState = selectionComposerImpl.N();
                e1.e_2 empty = e1.l_2.a;
                // When N() yields the sentinel e1.l_2.a, the state is created with r3.l_2(0L) and
                // stored with l0; later calls reuse it.
                if (rememberedState == empty) {
                    rememberedState = e1.s_2.u(new r3.l_2(0L));
                    selectionComposerImpl.l0(rememberedState);
                }
                e1.f1_2 positionState = (e1.f1_2) rememberedState;
                // The provider is rebuilt when i(selectionManager) is true or its slot holds the
                // sentinel, and the updater likewise on g(density); the three N() reads run in the
                // same order on every call.
                boolean managerChanged = selectionComposerImpl.i(selectionManager);
                Object rememberedProvider = selectionComposerImpl.N();
                if (managerChanged || rememberedProvider == empty) {
                    rememberedProvider = new q7.d_2(selectionManager, 12, positionState);
                    selectionComposerImpl.l0(rememberedProvider);
                }
                x8.a_2 positionProvider = (x8.a_2) rememberedProvider;
                boolean densityChanged = selectionComposerImpl.g(density);
                Object rememberedUpdater = selectionComposerImpl.N();
                if (densityChanged || rememberedUpdater == empty) {
                    rememberedUpdater = new y0.v0_2(density, positionState, 0);
                    selectionComposerImpl.l0(rememberedUpdater);
                }
                x8.l_2 positionUpdater = (x8.l_2) rememberedUpdater;
                u.m_2 animationSpec = y0.f0_2.a;
                // u1.a_2.a attaches a1.h_2, built from the provider, 7 and the updater, to the
                // incoming modifier, and that modifier is the branch's result.
                u1.q_2 result = u1.a_2.a(new a1.h_2(positionProvider, 7, positionUpdater), modifier);
                selectionComposerImpl.r(false);
                return result;
            default:
                // Every kind not listed above lands here: the second argument's c value is wrapped
                // in a new a2.b_2 and passed to the callback, while first and third are only cast.
                x8.l_2 callback = (x8.l_2) receiver;
                p2.v_2 previousChange = (p2.v_2) first;
                p2.v_2 currentChange = (p2.v_2) second;
                a2.b_2 offset = (a2.b_2) third;
                long position = currentChange.c;
                callback.invoke(new a2.b_2(position));
                return unit;
        }
    }

    /**
     * General constructor: kind picks the branch, and captured must match that branch's cast.
     */
    public ComposeLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
