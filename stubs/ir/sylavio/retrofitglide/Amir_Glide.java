// Stand-in for the Amir_Glide B4A library: hands image loading on to Glide 4.
package ir.sylavio.retrofitglide;

import android.content.Context;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class Amir_Glide {
    private Context context;

    public Amir_Glide Initializer(BA ba) {
        context = ba.context;
        return this;
    }

    public Amir_Glide Default() {
        return this;
    }

    public Loader LoadWith() {
        return new Loader(context);
    }

    public Options getRO() {
        return new Options();
    }

    public static class Loader {
        private final Context context;
        private RequestBuilder<?> request;

        Loader(Context context) {
            this.context = context;
        }

        public Loader File(String dir, String fileName) {
            request = Glide.with(context).load(new File(dir, fileName));
            return this;
        }

        public Loader Apply(Options options) {
            request = request.apply(options.options);
            return this;
        }

        public void Into(ImageView view) {
            request.into(view);
        }
    }

    /** Request options; DiskCacheStrategy takes a strategy name: ALL, NONE, DATA, RESOURCE or AUTOMATIC. */
    public static class Options {
        private RequestOptions options = new RequestOptions();

        public Options CenterCrop() {
            options = options.centerCrop();
            return this;
        }

        public Options SkipMemoryCache(boolean skip) {
            options = options.skipMemoryCache(skip);
            return this;
        }

        public Options DiskCacheStrategy(String name) {
            options = options.diskCacheStrategy(switch (name) {
                case "ALL" -> DiskCacheStrategy.ALL;
                case "NONE" -> DiskCacheStrategy.NONE;
                case "DATA" -> DiskCacheStrategy.DATA;
                case "RESOURCE" -> DiskCacheStrategy.RESOURCE;
                default -> DiskCacheStrategy.AUTOMATIC;
            });
            return this;
        }
    }
}
