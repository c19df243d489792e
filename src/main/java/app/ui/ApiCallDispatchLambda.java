/*
 * Wraps one String and an int selector in a one-argument function object whose invoke routes the
 * String, together with the call's argument, to one of thirty handlers. Selectors 0 to 12 cast the
 * argument to c3.z_2, pass it with the String to static methods on c3.x_2 or to the argument's own
 * a method, and return i8.f0_2.a. Selectors 13 to 18 hand the String to auth and network helpers,
 * 19 hands it to nb.k_2.J0, and the rest hand it to the form and response DAO methods, returning
 * whatever those produce. Both fields are final, so one instance always takes the same branch.
 */
package app.ui;

import com.elvovik.dimescollect.DownloadedFormDao_Impl;
import com.elvovik.dimescollect.FormResponseDao_Impl;

import io.github.jan.supabase.auth.AuthImpl;
import io.github.jan.supabase.auth.AuthenticatedSupabaseApiKt;
import io.github.jan.supabase.auth.JsonUtilsKt;
import io.github.jan.supabase.network.SupabaseApiKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class ApiCallDispatchLambda implements x8.l_2 {
    /**
     * Branch selector read by invoke; 0 to 28 pick explicit cases, and every other value, negative
     * ones included, falls through to the default branch.
     */
    public final int kind;

    /**
     * String handed as the first argument to every branch, whether it is applied to the argument
     * or passed to a helper.
     */
    public final String value;

    /**
     * Takes the String first and the selector second, the reverse of the field order.
     */
    public ApiCallDispatchLambda(String str, int key) {
        this.kind = key;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        i8.f0_2 unit = i8.f0_2.a;
        String value = this.value;
        switch (kind) {
            case 0:
                c3.z_2 semantics = (c3.z_2) obj;
                c3.x_2.d(semantics, 0);
                c3.x_2.c(semantics, value);
                break;
            case 1:
                c3.x_2.e((c3.z_2) obj, value);
                break;
            case 2:
                c3.z_2 semantics2 = (c3.z_2) obj;
                c3.x_2.d(semantics2, 0);
                c3.x_2.c(semantics2, value);
                break;
            case 3:
                c3.z_2 semantics3 = (c3.z_2) obj;
                f3.g_2 text = new f3.g_2(value);
                e9.t_2[] properties = c3.x_2.a;
                semantics3.a(c3.v_2.C, z8.a_2.Q(text));
                c3.x_2.g(semantics3, 0);
                break;
            case 4:
                c3.z_2 semantics4 = (c3.z_2) obj;
                f3.g_2 text2 = new f3.g_2(value);
                e9.t_2[] properties2 = c3.x_2.a;
                semantics4.a(c3.v_2.C, z8.a_2.Q(text2));
                c3.x_2.g(semantics4, 0);
                break;
            case 5:
                c3.x_2.e((c3.z_2) obj, value);
                break;
            case 6:
                c3.z_2 semantics5 = (c3.z_2) obj;
                c3.x_2.c(semantics5, value);
                c3.x_2.g(semantics5, 5);
                break;
            case 7:
                c3.z_2 semantics6 = (c3.z_2) obj;
                c3.x_2.k(semantics6);
                c3.x_2.c(semantics6, value);
                break;
            case 8:
                c3.z_2 semantics7 = (c3.z_2) obj;
                c3.x_2.g(semantics7, 3);
                c3.x_2.c(semantics7, value);
                break;
            case 9:
                c3.x_2.c((c3.z_2) obj, value);
                break;
            case 10:
                c3.x_2.c((c3.z_2) obj, value);
                break;
            case 11:
                c3.z_2 semantics8 = (c3.z_2) obj;
                c3.x_2.d(semantics8, 1);
                c3.x_2.e(semantics8, value);
                break;
            case 12:
                c3.z_2 semantics9 = (c3.z_2) obj;
                e9.t_2[] properties3 = c3.x_2.a;
                semantics9.a(c3.v_2.M, value);
                break;
            case 13:
                // From here on each branch returns the helper's result directly instead of
                // breaking to the shared unit return.
                return AuthImpl.c(value, (JsonObjectBuilder) obj);
            case 14:
                return AuthImpl.e(value, (JsonObjectBuilder) obj);
            case 15:
                return AuthImpl.a(value, (JsonObjectBuilder) obj);
            case 16:
                return AuthenticatedSupabaseApiKt.a(value, (String) obj);
            case 17:
                return JsonUtilsKt.a(value, (JsonObjectBuilder) obj);
            case 18:
                return SupabaseApiKt.a(value, (String) obj);
            case 19:
                d9.f_2 input = (d9.f_2) obj;
                // getClass on the cast argument throws NullPointerException when it is null, so J0
                // is never reached with a null input.
                input.getClass();
                return nb.k_2.J0(value, input);
            case 20:
                // Selectors 20 to 28 and the default pass the String with the argument cast to
                // p5.a_2 to a DAO method; for example, selector 22 calls
                // FormResponseDao_Impl.runDeleteById.
                return DownloadedFormDao_Impl.queryByFormId(value, (p5.a_2) obj);
            case 21:
                return DownloadedFormDao_Impl.runDeleteByFormId(value, (p5.a_2) obj);
            case 22:
                return FormResponseDao_Impl.runDeleteById(value, (p5.a_2) obj);
            case 23:
                return FormResponseDao_Impl.runGetCountByStatus(value, (p5.a_2) obj);
            case 24:
                return FormResponseDao_Impl.runGetResponseIdsByFormId(value, (p5.a_2) obj);
            case 25:
                return FormResponseDao_Impl.runDeleteByFormId(value, (p5.a_2) obj);
            case 26:
                return FormResponseDao_Impl.runGetCountByFormId(value, (p5.a_2) obj);
            case 27:
                return FormResponseDao_Impl.runGetById(value, (p5.a_2) obj);
            case 28:
                return FormResponseDao_Impl.runObserveByStatus(value, (p5.a_2) obj);
            // Reached for selector 29 and for any value outside 0 to 28.
            default:
                return FormResponseDao_Impl.runGetByStatus(value, (p5.a_2) obj);
        }
        // Only the break-terminated branches 0 to 12 reach this return.
        return unit;
    }
}
