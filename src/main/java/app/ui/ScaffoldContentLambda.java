/*
 * Two-stage composable content for a ContentHost: kind 0 renders ContentWrapper with a nested
 * instance of kind 1 that carries the same host and content, and kind 1 renders TextComponent with
 * the host's header and that content. Each stage runs only when composer.S accepts the change
 * mask, and otherwise calls composer.V.
 */
package app.ui;

public final class ScaffoldContentLambda implements x8.p {

    public final int kind;
    public final ContentHost owner;
    public final o1.d_2 content;

    public ScaffoldContentLambda(ContentHost host, o1.d_2 content, int i) {
        this.kind = i;
        this.owner = host;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the default branch, so a value such as 2 acts as kind 1.
        switch (this.kind) {
            case 0:
                int changed = (Integer) obj2;
                e1.k0_2 composer = (e1.k0_2) obj;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The nested instance is created with kind 1 explicitly, so the nesting stops
                    // after one level.
                    ContentWrapper.render(o1.e_2.d(-241536773, new ScaffoldContentLambda(this.owner, this.content, 1), composer), composer, 6);
                } else {
                    composer.V();
                }
                break;
            default:
                int changed2 = (Integer) obj2;
                e1.k0_2 composer2 = (e1.k0_2) obj;
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    TextComponent.render(this.owner.header, this.content, composer2, 0);
                } else {
                    composer2.V();
                }
                break;
        }
        return i8.f0_2.a;
    }

}
