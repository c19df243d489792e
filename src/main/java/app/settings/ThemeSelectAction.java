/*
 * Click handler that sets a SettingsViewModel's theme to one of three strings, chosen by the index
 * it was built with.
 */
package app.settings;

import i8.f0_2;
import viewmodel.SettingsViewModel;
import x8.a_2;

public final class ThemeSelectAction implements a_2 {
    public final int themeIndex;
    public final SettingsViewModel viewModel;

    public ThemeSelectAction(SettingsViewModel settingsViewModel, int i) {
        this.themeIndex = i;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 gives "light" and 1 gives "dark"; every other index, such as 2 from SettingsContent or
        // -1, gives "system".
        switch (this.themeIndex) {
            case 0:
                this.viewModel.setTheme("light");
                break;
            case 1:
                this.viewModel.setTheme("dark");
                break;
            default:
                this.viewModel.setTheme("system");
                break;
        }
        return f0_2.a;
    }
}
