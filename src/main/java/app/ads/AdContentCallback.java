package app.ads;

/**
 * Once the ad is closed or fails to show, the sticker is added the way a failed load adds it
 * (InterstitialLoadCallback.a): every fifth non-zero count after a timed dialog.
 */
public class AdContentCallback extends d.e.b.a.a.l {
    public final InterstitialLoadCallback holder;
    public AdContentCallback(InterstitialLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.a(null);
    }

    @Override
    public void b(d.e.b.a.a.a_2 adError) {
        holder.a(null);
    }
}
