/*
 * Prepends to Glide's registry a loader for http(s) URL strings that rewrites each URL through
 * ServerSetting.url and passes it, as a GlideUrl, to Glide's own GlideUrl loader; builder options
 * stay at their defaults.
 */
package stubs;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * The server setting (ServerSetting) for the app's image loads: Glide loads an http(s) URL given
 * as a string from ServerSetting.url(url). Named in the manifest, where Glide finds its modules.
 */
public final class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                ModelLoader<GlideUrl, InputStream> http = factory.build(GlideUrl.class, InputStream.class);
                return new ModelLoader<String, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                        return http.buildLoadData(new GlideUrl(ServerSetting.url(url)), width, height, options);
                    }

                    @Override
                    public boolean handles(String url) {
                        return url.startsWith("http://") || url.startsWith("https://");
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
