/*
 * A no-argument callback that passes its scope and a new j5_2 to e0_2.C. The j5_2 captures the
 * view model, the form and the download state. FormListItem caches one instance per form and
 * passes it as the item's download callback, and invoke always returns f0_2.a.
 */
package app.download.ui;

import app.ui.j5_2;

import app.forms.FormsViewModel;

import com.elvovik.dimescollect.domain.model.DownloadedForm;

import app.ui.action.f1_2;

import i8.f0_2;

import rb.c0_2;
import rb.e0_2;

public final class FormDownloadAction implements x8.a_2 {

    public final c0_2 scope;
    public final FormsViewModel viewModel;
    public final DownloadedForm form;
    public final f1_2 downloadState;

    public FormDownloadAction(c0_2 scope, FormsViewModel viewModel, DownloadedForm form, f1_2 downloadState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.form = form;
        this.downloadState = downloadState;
    }

    @Override
    public final Object invoke() {

        // The fields are copied into locals before the j5_2 is built, so the j5_2 receives exactly
        // the three values this instance was constructed with.
        f1_2 downloadState = this.downloadState;
        FormsViewModel viewModel = this.viewModel;
        DownloadedForm form = this.form;

        // The two nulls and the trailing 3 are fixed arguments, and only the scope and the j5_2
        // come from this instance.
        e0_2.C(

                this.scope,

                null,
                null,

                new j5_2(viewModel, form, downloadState, null, 18),

                3

        );

        return f0_2.a;
    }
}
