/*
 * Two-argument callback that renders one DownloadedForm item. It forwards its captured values, the
 * composer taken from the first argument and s_2.C(1) to DownloadsScreens.DownloadedFormItem, then
 * returns f0_2.a.
 */
package app.download.ui;

import com.elvovik.dimescollect.domain.model.DownloadedForm;

import app.ui.action.s_2;

import i8.f0_2;

public final class FormDetailContent implements x8.p {

    public final DownloadedForm form;
    public final String title;
    public final boolean expanded;
    public final x8.a_2 onEdit;
    public final x8.a_2 onDelete;
    public final boolean selected;

    public FormDetailContent(
            DownloadedForm form,
            String title,
            boolean expanded,
            boolean selected,
            x8.a_2 onEdit,
            x8.a_2 onDelete,
            int n
    ) {
        this.form = form;
        this.title = title;
        this.expanded = expanded;
        this.selected = selected;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    @Override
    public Object invoke(
            Object object,
            Object object2
    ) {
        e1.m_2 composer = (e1.m_2) object;

        // expanded and selected are both booleans, and onEdit and onDelete share a type, so
        // swapping either pair still compiles but changes what is shown or run.
        DownloadsScreens.DownloadedFormItem(
                form,
                title,
                expanded,
                selected,
                onEdit,
                onDelete,
                composer,
                s_2.C(1)
        );

        return f0_2.a;
    }
}
