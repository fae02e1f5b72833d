// Stand-in for the B4A StringUtils library: URL decoding.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {

    /** Decodes an application/x-www-form-urlencoded string ("%xx" escapes and '+') with the charset. */
    public String DecodeUrl(String url, String charset) throws UnsupportedEncodingException {
        return URLDecoder.decode(url, charset);
    }
}
