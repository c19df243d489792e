/*
 * Builds a sign-in form inside a box scope each time the composer invokes it. The form is one
 * column holding a logo, two text lines, email and password fields, an optional error box and a
 * sign-in button. The logo path is resolved and remembered per image config and loader, and its
 * file ending picks one of three loaders that each yield a painter. Field values come from the two
 * state providers passed in, and edits flow back through remembered updaters bound to them. The
 * auth state supplies the error text and the loading flag, and the button's click action is
 * remembered from the view model, the callback and both field states.
 */
package app.signin;

import widgets.Dimensions;

import app.ui.FormTaskCoroutine;
import app.ui.TextComponent;
import app.ui.Button;
import app.ui.TextFieldUpdater;

import graphics.BitmapImage;
import graphics.ColorValue;

import com.russhwolf.settings.h_2;

import layout.CrossAxisAlignment;
import layout.ArrangementHolder;
import layout.BoxMeasure;
import layout.BoxScope;
import layout.FillModifier;
import layout.LayoutPolicies;
import layout.MeasurePolicy;
import layout.SizeModifiers;
import layout.SpacedArrangement;

import app.ui.action.StateProvider;
import app.ui.action.ComposerImpl;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import app.ui.action.MutableState;
import app.ui.action.CompositionLocal;
import app.ui.action.ComposerEmpties;
import app.ui.action.EmptyMarker;

import loading.CircularProgressIndicator;

import text.TextStyle2;

import images.ImageConfig;
import images.ImageDefaults;
import images.ImageLoader;
import images.ImageLoaderProvider;
import images.ImageRequests;
import images.ImageLocals;
import images.ImageContext;
import images.ImageSizeAction;
import images.ImageComposable;
import images.ImageCache;

import core.Unit;
import core.ClockState;

import vector.ImagePainters;
import vector.ImageVector;

import platform.LocalResources;

import androidx.compose.ui.text.input.PasswordVisualTransformation;

import app.form.KeyboardOptionsConfig;

import helpers.HashCodeUtils;

import measure.MeasureResult;

import modifier.AlignmentCompanion;
import modifier.Alignment;
import modifier.BoxLayout;
import modifier.Modifier;
import modifier.ModifierCompanion;

import node.ComposeNodeInitializer;
import node.ComposeValueSetter;
import node.ComposeNodeFactory;
import node.ComposeNodeCallbacks;
import node.ComposeNodeSetters;

import app.ui2.ModifierChainBuilder;

import functions.ComposableFunction3;
import functions.NoArgAction;
import functions.ConditionalAction;
import functions.Function2;

import shapes.RoundedShapes;

import units.ResourceContext;

import auth.AuthStateData;

import assets.ImageConfigHolder;
import viewmodel.SignInViewModel;
import painter.PainterSourceBase;
import painter.PainterSource;
import buttons.ButtonSize;
import strings.Strings;
import locals.CompositionLocalMap;
import forms.SvgParser;

public final class SignInContent implements ComposableFunction3 {
    /**
     * Holds the email text; it is read for the email field's value, wrapped by that field's
     * updater and captured by the button's click action.
     */
    public final StateProvider $emailState;
    /**
     * Holds the password text and is used the same way as the email state, for the masked password
     * field.
     */
    public final StateProvider $passwordState;
    /**
     * Passed to the click action together with the view model and both field states; the click
     * action is rebuilt whenever this instance changes.
     */
    public final NoArgAction $onSignIn;
    public final SignInViewModel $viewModel;
    /**
     * Read twice per pass: once for the error text and once for the loading flag, both cast to
     * AuthStateData.
     */
    public final MutableState uiState$delegate;

    /**
     * The fourth and fifth arguments are stored as the sign-in callback and the auth state holder,
     * in a different order from the field declarations.
     */
    public SignInContent(SignInViewModel signInViewModel, StateProvider stateProvider, StateProvider stateProvider2, NoArgAction noArgAction, StateProvider stateProvider3) {
        this.$viewModel = signInViewModel;
        this.$emailState = stateProvider;
        this.$passwordState = stateProvider2;
        this.$onSignIn = noArgAction;
        this.uiState$delegate = stateProvider3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int shouldRender;
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // getClass throws a NullPointerException if the scope is null; nothing else here uses the
        // scope.
        boxScope.getClass();
        // Traced: a flag value of 16 gives 16 & 17 = 16, so shouldRender is 0 and skipping is
        // allowed; 17 gives 17, so shouldRender is 1.
        if ((intValue & 0x11) != 16) {
            shouldRender = 1;
        } else {
            shouldRender = 0;
        }
        // The composer decides from the low flag bit and shouldRender whether to run the body;
        // when it declines, skipToGroupEnd reuses the form already emitted.
        if (!((ComposerImpl) composer).shouldExecute(intValue & 1, shouldRender != 0)) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The outer column is padded by 24 on every side, and the policy below spaces its
            // children 16 apart, centered horizontally.
            Modifier padding = CrossAxisAlignment.padding(companion, 24);
            MeasurePolicy measurePolicy = LayoutPolicies.measurePolicy(ArrangementHolder.spacedBy(16), AlignmentCompanion.centerHorizontally, (ComposerImpl) composer, 54);
            // The composer's long key hash is folded into an int so it can be stored on the layout
            // node further down.
            int hashCode = Long.hashCode(((ComposerImpl) composer).compoundKeyHash);
            CompositionLocalMap normalizeColorQuality = ((ComposerImpl) composer).currentCompositionLocalScope();
            Modifier materialize = BoxLayout.materialize((ComposerImpl) composer, padding);
            ComposeNodeSetters.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeCallbacks.nodeFactory;
            ((ComposerImpl) composer).startNode();
            // When the composer is inserting for the first time, a new node is created from the
            // factory; on later passes the existing node is reused, and the setters below then
            // update it.
            if (((ComposerImpl) composer).inserting) {
                ((ComposerImpl) composer).createNode(composeNodeFactory);
            } else {
                ((ComposerImpl) composer).useNode();
            }
            ComposeValueSetter composeValueSetter = ComposeNodeCallbacks.setMeasurePolicy;
            // The measure policy, local map, key hash and modifier are applied in this order for
            // each layout node in this method, so the nodes stay consistent.
            ComposerUpdater.set((ComposerImpl) composer, measurePolicy, composeValueSetter);
            ComposeValueSetter composeValueSetter2 = ComposeNodeCallbacks.setLocalMap;
            ComposerUpdater.set((ComposerImpl) composer, normalizeColorQuality, composeValueSetter2);
            Integer valueOf = Integer.valueOf(hashCode);
            ComposeValueSetter composeValueSetter3 = ComposeNodeCallbacks.setKeyHash;
            ComposerUpdater.set((ComposerImpl) composer, valueOf, composeValueSetter3);
            ComposeNodeInitializer composeNodeInitializer = ComposeNodeCallbacks.applyKeyHash;
            // After the key hash is set, the initializer applies it to the node; the later nodes
            // do both steps through HashCodeUtils.setHashCode.
            ComposerUpdater.initialize((ComposerImpl) composer, composeNodeInitializer);
            ComposeValueSetter composeValueSetter4 = ComposeNodeCallbacks.setModifier;
            ComposerUpdater.set((ComposerImpl) composer, materialize, composeValueSetter4);
            // The image config is read from the shared holder and is the input for both the path
            // lookup and every logo loader below.
            ImageConfig imageConfig = (ImageConfig) ImageConfigHolder.image.getValue();
            ClockState clockState = ImageDefaults.state;
            imageConfig.getClass();
            ((ComposerImpl) composer).startGroup(-1508925367);
            CompositionLocal localLoaderProvider = ImageRequests.localLoaderProvider;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            ((ImageLoaderProvider) composerImpl.consume(localLoaderProvider)).getClass();
            ImageLoader imageLoader = ImageLoaderProvider.current(composerImpl);
            // The bitwise | rather than || makes both changed calls run on every pass, so the
            // composer's sequence of checks never varies with the first result.
            boolean z = ((ComposerImpl) composer).changed(imageConfig) | ((ComposerImpl) composer).changed(imageLoader);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            Object rememberedValue = composerImpl2.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpties.Empty;
            // The path is resolved only on the first pass or when the config or loader changes;
            // otherwise the remembered string is reused.
            if (z || rememberedValue == emptyMarker) {
                rememberedValue = ImageRequests.resolve(imageConfig, imageLoader).path;
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue);
            }
            String str = (String) rememberedValue;
            // The logo is painted as a vector, an SVG or a bitmap depending on its file type.
            PainterSourceBase painter;
            // With a path ending in .xml, the loaded value is cast to an ImageVector and wrapped
            // by rememberPainter; the other two branches get a painter directly or build one from
            // a bitmap.
            if (Strings.endsWith(str, ".xml", true)) {
                ((ComposerImpl) composer).startGroup(-1267601485);
                CompositionLocal compositionLocal = ImageLocals.localContext;
                compositionLocal.getClass();
                ImageCache.prepare(composerImpl2, 0);
                ImageContext imageContext = (ImageContext) ((ComposerImpl) composer).consume(compositionLocal);
                ResourceContext resourceContext = (ResourceContext) ((ComposerImpl) composer).consume(LocalResources.localResourceContext);
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                Object rememberedValue2 = composerImpl3.rememberedValue();
                // The size action is created only once for this slot, with no inputs to track, so
                // it survives every recomposition unchanged.
                if (rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new ImageSizeAction(4);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue2);
                }
                NoArgAction noArgAction = (NoArgAction) rememberedValue2;
                boolean z2 = ((ComposerImpl) composer).changed(imageConfig);
                boolean changedInstance = z2 | ((ComposerImpl) composer).changedInstance(imageContext);
                boolean changed = changedInstance | ((ComposerImpl) composer).changed(resourceContext);
                Object rememberedValue3 = composerImpl3.rememberedValue();
                // The loading function is rebuilt when the config, the context instance or the
                // resource context changes; the context is compared by instance rather than
                // equality.
                if (changed || rememberedValue3 == emptyMarker) {
                    rememberedValue3 = new ImageComposable(imageConfig, imageContext, resourceContext, null, 1);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue3);
                }
                painter = ImagePainters.rememberPainter((ImageVector) CircularProgressIndicator.loadImage(imageConfig, imageContext, resourceContext, noArgAction, (Function2) rememberedValue3, (ComposerImpl) composer).getValue(), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                ((ComposerImpl) composer).endGroup(false);
            } else if (Strings.endsWith(str, ".svg", true)) {
                ((ComposerImpl) composer).startGroup(-1267490226);
                CompositionLocal compositionLocal2 = ImageLocals.localContext;
                compositionLocal2.getClass();
                ImageCache.prepare(composerImpl2, 0);
                ImageContext imageContext2 = (ImageContext) ((ComposerImpl) composer).consume(compositionLocal2);
                ResourceContext resourceContext2 = (ResourceContext) ((ComposerImpl) composer).consume(LocalResources.localResourceContext);
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                Object rememberedValue4 = composerImpl4.rememberedValue();
                if (rememberedValue4 == emptyMarker) {
                    // Same structure as the .xml branch, with a different size action argument and
                    // a loading function whose last argument is 0 instead of 1; here the loaded
                    // value is already a painter.
                    rememberedValue4 = new ImageSizeAction(3);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue4);
                }
                NoArgAction noArgAction2 = (NoArgAction) rememberedValue4;
                boolean z3 = ((ComposerImpl) composer).changed(imageConfig);
                boolean changedInstance2 = z3 | ((ComposerImpl) composer).changedInstance(imageContext2);
                boolean changed2 = changedInstance2 | ((ComposerImpl) composer).changed(resourceContext2);
                Object rememberedValue5 = composerImpl4.rememberedValue();
                if (changed2 || rememberedValue5 == emptyMarker) {
                    rememberedValue5 = new ImageComposable(imageConfig, imageContext2, resourceContext2, null, 0);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue5);
                }
                painter = (PainterSourceBase) CircularProgressIndicator.loadImage(imageConfig, imageContext2, resourceContext2, noArgAction2, (Function2) rememberedValue5, (ComposerImpl) composer).getValue();
                ((ComposerImpl) composer).endGroup(false);
                ((ComposerImpl) composer).endGroup(false);
            } else {
                ((ComposerImpl) composer).startGroup(-1267441060);
                CompositionLocal compositionLocal3 = ImageLocals.localContext;
                compositionLocal3.getClass();
                ImageCache.prepare(composerImpl2, 0);
                ImageContext imageContext3 = (ImageContext) ((ComposerImpl) composer).consume(compositionLocal3);
                ((ImageLoaderProvider) ((ComposerImpl) composer).consume(localLoaderProvider)).getClass();
                // This branch reads the loader again instead of the resource context, and its
                // loading function is rebuilt when the config, the loader or the context instance
                // changes.
                ImageLoader imageLoader2 = ImageLoaderProvider.current(composerImpl);
                ComposerImpl composerImpl5 = (ComposerImpl) composer;
                Object rememberedValue6 = composerImpl5.rememberedValue();
                if (rememberedValue6 == emptyMarker) {
                    rememberedValue6 = new coil3.e_2(29);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue6);
                }
                NoArgAction noArgAction3 = (NoArgAction) rememberedValue6;
                boolean z4 = ((ComposerImpl) composer).changed(imageConfig);
                boolean z5 = z4 | ((ComposerImpl) composer).changed(imageLoader2);
                boolean changedInstance3 = z5 | ((ComposerImpl) composer).changedInstance(imageContext3);
                Object rememberedValue7 = composerImpl5.rememberedValue();
                if (changedInstance3 || rememberedValue7 == emptyMarker) {
                    rememberedValue7 = new FormTaskCoroutine(imageConfig, imageLoader2, imageContext3, null, 8);
                    ((ComposerImpl) composer).updateRememberedValue(rememberedValue7);
                }
                BitmapImage bitmapImage = (BitmapImage) CircularProgressIndicator.loadImage(imageConfig, imageContext3, imageLoader2, noArgAction3, (Function2) rememberedValue7, (ComposerImpl) composer).getValue();
                // The loaded bitmap is wrapped in a PainterSource so all three branches hand the
                // same painter type to the image call below.
                PainterSourceBase painterSourceBase2 = new PainterSource(bitmapImage);
                ((ComposerImpl) composer).endGroup(false);
                ((ComposerImpl) composer).endGroup(false);
                painter = painterSourceBase2;
            }
            FillModifier fillMaxWidth = SizeModifiers.fillMaxWidth;
            // The logo fills the width and is fixed at a height of 88.
            ModifierChainBuilder.Image(painter, SizeModifiers.height(fillMaxWidth, 88), null, 0.0f, (ComposerImpl) composer, PainterSourceBase.$stable | 0x61b0);
            TextStyle2 titleStyle = Button.typography(composerImpl).titleStyle;
            // Title and subtitle take their styles and colors from the current typography and
            // color set, so they follow the active theme.
            TextComponent.Text("DIMES Collect", null, Button.colors(composerImpl).textColor, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, (ComposerImpl) composer, 6, 0, 131066);
            TextStyle2 bodyStyle = Button.typography(composerImpl).bodyStyle;
            TextComponent.Text("Sign in to collect and sync field data", null, Button.colors(composerImpl).secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, (ComposerImpl) composer, 6, 0, 131066);
            // This value of 4 serves both as the spacer height and as the gap between label and
            // field inside each field column.
            float spacing = 4;
            CrossAxisAlignment.spacer((ComposerImpl) composer, SizeModifiers.height(companion, spacing));
            SpacedArrangement spacedBy = ArrangementHolder.spacedBy(spacing);
            Alignment start = AlignmentCompanion.start;
            // Each field gets its own start-aligned column so its label sits 4 above the input.
            MeasurePolicy measurePolicy2 = LayoutPolicies.measurePolicy(spacedBy, start, (ComposerImpl) composer, 6);
            int hashCode2 = Long.hashCode(((ComposerImpl) composer).compoundKeyHash);
            CompositionLocalMap normalizeColorQuality2 = ((ComposerImpl) composer).currentCompositionLocalScope();
            Modifier materialize2 = BoxLayout.materialize((ComposerImpl) composer, companion);
            ((ComposerImpl) composer).startNode();
            if (((ComposerImpl) composer).inserting) {
                ((ComposerImpl) composer).createNode(composeNodeFactory);
            } else {
                ((ComposerImpl) composer).useNode();
            }
            ComposerUpdater.set((ComposerImpl) composer, measurePolicy2, composeValueSetter);
            ComposerUpdater.set((ComposerImpl) composer, normalizeColorQuality2, composeValueSetter2);
            // Performs the key-hash set and initialize steps that the outer column does with two
            // separate calls.
            HashCodeUtils.setHashCode(hashCode2, (ComposerImpl) composer, composeValueSetter3, (ComposerImpl) composer, composeNodeInitializer);
            ComposerUpdater.set((ComposerImpl) composer, materialize2, composeValueSetter4);
            TextStyle2 labelStyle = Button.typography(composerImpl).labelStyle;
            TextComponent.Text("Email", null, Button.colors(composerImpl).textColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, (ComposerImpl) composer, 6, 0, 131066);
            StateProvider stateProvider = this.$emailState;
            String str3 = (String) stateProvider.getValue();
            boolean changed3 = ((ComposerImpl) composer).changed(stateProvider);
            Object rememberedValue8 = ((ComposerImpl) composer).rememberedValue();
            // The updater is recreated only when the email provider instance changes; it is built
            // with the provider and an int argument of 4.
            if (changed3 || rememberedValue8 == emptyMarker) {
                rememberedValue8 = new TextFieldUpdater(stateProvider, 4);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue8);
            }
            ConditionalAction conditionalAction = (ConditionalAction) rememberedValue8;
            // The field shows the current email text, sends edits through the remembered updater
            // and uses the email icon; its keyboard options differ from the password field's only
            // in their first argument.
            SvgParser.TextField(str3, conditionalAction, "", null, "Enter your email", SignInIcons.emailIcon, null, new KeyboardOptionsConfig(6, 123), null, false, false, (ComposerImpl) composer, 807076224, 7576);
            ((ComposerImpl) composer).endGroup(true);
            MeasurePolicy measurePolicy3 = LayoutPolicies.measurePolicy(ArrangementHolder.spacedBy(spacing), start, (ComposerImpl) composer, 6);
            int hashCode3 = Long.hashCode(((ComposerImpl) composer).compoundKeyHash);
            CompositionLocalMap normalizeColorQuality3 = ((ComposerImpl) composer).currentCompositionLocalScope();
            Modifier materialize4 = BoxLayout.materialize((ComposerImpl) composer, companion);
            ((ComposerImpl) composer).startNode();
            if (((ComposerImpl) composer).inserting) {
                ((ComposerImpl) composer).createNode(composeNodeFactory);
            } else {
                ((ComposerImpl) composer).useNode();
            }
            ComposerUpdater.set((ComposerImpl) composer, measurePolicy3, composeValueSetter);
            ComposerUpdater.set((ComposerImpl) composer, normalizeColorQuality3, composeValueSetter2);
            HashCodeUtils.setHashCode(hashCode3, (ComposerImpl) composer, composeValueSetter3, (ComposerImpl) composer, composeNodeInitializer);
            ComposerUpdater.set((ComposerImpl) composer, materialize4, composeValueSetter4);
            TextStyle2 labelStyle2 = Button.typography(composerImpl).labelStyle;
            TextComponent.Text("Password", null, Button.colors(composerImpl).textColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle2, (ComposerImpl) composer, 6, 0, 131066);
            StateProvider stateProvider2 = this.$passwordState;
            String str4 = (String) stateProvider2.getValue();
            boolean changed4 = ((ComposerImpl) composer).changed(stateProvider2);
            Object rememberedValue9 = ((ComposerImpl) composer).rememberedValue();
            if (changed4 || rememberedValue9 == emptyMarker) {
                // Same pattern as the email updater, bound to the password provider with an int
                // argument of 5.
                rememberedValue9 = new TextFieldUpdater(stateProvider2, 5);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue9);
            }
            ConditionalAction conditionalAction2 = (ConditionalAction) rememberedValue9;
            // A PasswordVisualTransformation masks the typed text; it is created anew on each
            // pass.
            SvgParser.TextField(str4, conditionalAction2, "", null, "Enter your password", SignInIcons.passwordIcon, new PasswordVisualTransformation(), new KeyboardOptionsConfig(7, 123), null, false, false, (ComposerImpl) composer, 807076224, 7320);
            ((ComposerImpl) composer).endGroup(true);
            String str5 = ((AuthStateData) this.uiState$delegate.getValue()).error;
            // Both outcomes open a group with neighbouring keys, so the composer can tell a
            // missing error from a shown one when the text appears or disappears.
            if (str5 == null) {
                ((ComposerImpl) composer).startGroup(-1747318854);
                ((ComposerImpl) composer).endGroup(false);
            } else {
                ((ComposerImpl) composer).startGroup(-1747318853);
                // Error message in a rounded box with a faint error-colored border and background.
                long borderColor = ColorValue.withAlpha(Button.colors(composerImpl).errorColor, 0.2f);
                // One radius value feeds both the border shape and the background shape, so their
                // corners line up.
                float cornerRadius = 8;
                // The fill width modifier gets a 1-wide border, a background at alpha 0.1 of the
                // error color and an inner padding of 12, applied in that order.
                Modifier errorModifier = CrossAxisAlignment.padding(ModifierChainBuilder.background(ModifierChainBuilder.border(fillMaxWidth, 1, borderColor, RoundedShapes.rounded(cornerRadius)), ColorValue.withAlpha(Button.colors(composerImpl).errorColor, 0.1f), RoundedShapes.rounded(cornerRadius)), 12);
                // The error box uses a centered box policy instead of the column policy used
                // above.
                MeasureResult boxPolicy = BoxMeasure.measurePolicy(AlignmentCompanion.center, false);
                int hashCode4 = Long.hashCode(((ComposerImpl) composer).compoundKeyHash);
                CompositionLocalMap normalizeColorQuality4 = ((ComposerImpl) composer).currentCompositionLocalScope();
                Modifier materialize5 = BoxLayout.materialize((ComposerImpl) composer, errorModifier);
                ((ComposerImpl) composer).startNode();
                if (((ComposerImpl) composer).inserting) {
                    ((ComposerImpl) composer).createNode(composeNodeFactory);
                } else {
                    ((ComposerImpl) composer).useNode();
                }
                ComposerUpdater.set((ComposerImpl) composer, boxPolicy, composeValueSetter);
                ComposerUpdater.set((ComposerImpl) composer, normalizeColorQuality4, composeValueSetter2);
                HashCodeUtils.setHashCode(hashCode4, (ComposerImpl) composer, composeValueSetter3, (ComposerImpl) composer, composeNodeInitializer);
                ComposerUpdater.set((ComposerImpl) composer, materialize5, composeValueSetter4);
                TextComponent.Text(str5, null, Button.colors(composerImpl).errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, Button.typography(composerImpl).bodyStyle, (ComposerImpl) composer, 0, 0, 131066);
                ((ComposerImpl) composer).endGroup(true);
                ((ComposerImpl) composer).endGroup(false);
            }
            // Adds 4 of extra space above the button, on top of the column's own spacing of 16.
            CrossAxisAlignment.spacer((ComposerImpl) composer, SizeModifiers.height(companion, spacing));
            // The loading flag is read fresh on each pass and passed to the button, so a state
            // change is reflected on the next recomposition.
            boolean z6 = ((AuthStateData) this.uiState$delegate.getValue()).loading;
            ButtonSize buttonSize = ButtonSize.Large;
            // The view model is compared by instance while the state providers and callback are
            // compared by changed; any difference rebuilds the click action.
            boolean z7 = ((ComposerImpl) composer).changedInstance(this.$viewModel) | ((ComposerImpl) composer).changed(this.$emailState) | ((ComposerImpl) composer).changed(this.$passwordState);
            SignInViewModel signInViewModel = this.$viewModel;
            StateProvider stateProvider3 = this.$emailState;
            StateProvider stateProvider4 = this.$passwordState;
            NoArgAction noArgAction4 = this.$onSignIn;
            boolean changed5 = z7 | ((ComposerImpl) composer).changed(noArgAction4);
            ComposerImpl composerImpl6 = (ComposerImpl) composer;
            Object rememberedValue10 = composerImpl6.rememberedValue();
            if (changed5 || rememberedValue10 == emptyMarker) {
                // The remembered click action captures the view model, the sign-in callback and
                // both field providers, built with a trailing argument of 3.
                rememberedValue10 = new h_2(signInViewModel, noArgAction4, stateProvider3, stateProvider4, 3);
                ((ComposerImpl) composer).updateRememberedValue(rememberedValue10);
            }
            // The button spans the full width, uses the large size and receives the remembered
            // action and the loading flag.
            Dimensions.Button("Sign In", (NoArgAction) rememberedValue10, fillMaxWidth, false, z6, null, buttonSize, (ComposerImpl) composer, 1573254, 40);
            ((ComposerImpl) composer).endGroup(true);
        }
        // Both the skipped and the rendered paths return the same Unit value.
        return Unit.INSTANCE;
    }
}
