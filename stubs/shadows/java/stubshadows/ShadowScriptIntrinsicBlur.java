/* Robolectric shadow standing in for RenderScript's native blur kernel (Robolectric runs it as a no-op):
 * a Gaussian blur of the input allocation's pixels into the output's. */
package stubshadows;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

    private Allocation input;
    private float radius = 5;

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        ShadowAllocation in = Shadow.extract(input);
        ShadowAllocation out = Shadow.extract(aout);
        int w = in.width;
        int h = in.height;
        int reach = (int) Math.ceil(radius);
        float sigma = Math.max(radius / 2, 0.01f);
        float[] kernel = new float[2 * reach + 1];
        float sum = 0;
        for (int i = -reach; i <= reach; i++) {
            kernel[i + reach] = (float) Math.exp(-i * i / (2 * sigma * sigma));
            sum += kernel[i + reach];
        }
        // Premultiplied channels a, r, g, b per pixel, as the blur works on the bitmap's memory.
        float[] channels = new float[w * h * 4];
        for (int p = 0; p < w * h; p++) {
            int c = in.pixels[p];
            float a = (c >>> 24) / 255f;
            channels[p * 4] = c >>> 24;
            channels[p * 4 + 1] = ((c >> 16) & 0xFF) * a;
            channels[p * 4 + 2] = ((c >> 8) & 0xFF) * a;
            channels[p * 4 + 3] = (c & 0xFF) * a;
        }
        channels = pass(channels, w, h, kernel, sum, 1, 0);
        channels = pass(channels, w, h, kernel, sum, 0, 1);
        out.pixels = new int[w * h];
        out.width = w;
        out.height = h;
        for (int p = 0; p < w * h; p++) {
            float a = channels[p * 4];
            int value = Math.round(a) << 24;
            for (int k = 1; k < 4; k++) {
                int v = a > 0 ? Math.round(channels[p * 4 + k] * 255 / a) : 0;
                value |= Math.min(255, v) << (8 * (3 - k));
            }
            out.pixels[p] = value;
        }
    }

    // One direction of the separable blur, edges clamped.
    private static float[] pass(float[] src, int w, int h, float[] kernel, float sum, int dx, int dy) {
        float[] dst = new float[src.length];
        int reach = kernel.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int i = -reach; i <= reach; i++) {
                    int sx = Math.max(0, Math.min(w - 1, x + i * dx));
                    int sy = Math.max(0, Math.min(h - 1, y + i * dy));
                    float weight = kernel[i + reach] / sum;
                    for (int k = 0; k < 4; k++) {
                        dst[(y * w + x) * 4 + k] += src[(sy * w + sx) * 4 + k] * weight;
                    }
                }
            }
        }
        return dst;
    }
}
