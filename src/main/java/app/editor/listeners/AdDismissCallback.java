package app.editor.listeners;

public class AdDismissCallback implements d.e.b.a.a.p {
    public final TextEditDialog.FontItemClickListener.AdLoadCallback parent;
    public AdDismissCallback(TextEditDialog.FontItemClickListener.AdLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void c(d.e.b.a.a.f0.a_2 item) {
        // Dismisses the parent callback's dialog and does nothing else.
        parent.dialog.dismiss();
    }
}
