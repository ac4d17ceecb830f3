// Stand-in for the WebView's browser engine (Robolectric's own WebView loads nothing): a shadow of WebView, listed
// under shadows= in src/test/resources/robolectric.properties. It sends loadUrl/postUrl requests over HTTP, follows
// redirects (asking the WebViewClient's shouldOverrideUrlLoading), calls onPageStarted/onPageFinished (onReceivedError
// when the host can't be reached) on the main thread, answers getTitle() from the page's <title>, and runs the one kind
// of script the app injects: javascript:window.NAME.METHOD(<'text' and document.body / getElementsByTagName('x')[0]
// .innerHTML joined by +>) against the interface added under NAME, called on a thread of its own as a browser does.
package stubs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class BrowserEngine extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern CALL = Pattern.compile("(?s)javascript:\\s*window\\.(\\w+)\\.(\\w+)\\((.*)\\);?\\s*");
    private static final Pattern PART = Pattern.compile("\\s*(?:'([^']*)'|document\\.body\\.innerHTML"
            + "|document\\.getElementsByTagName\\('(\\w+)'\\)\\[0\\]\\.innerHTML)\\s*(\\+|$)");

    @RealObject
    private WebView _view;
    private final Handler _main = new Handler(Looper.getMainLooper());
    private String _url;
    private String _html;
    private String _title;

    @Implementation
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            _main.post(() -> _runScript(url));
        } else {
            _load(url, null);
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        _load(url, postData);
    }

    @Implementation
    protected String getTitle() {
        return _title;
    }

    @Implementation
    protected String getUrl() {
        return _url;
    }

    /** Fetches the page on a thread of its own, following redirects; the client hears of it on the main thread. */
    private void _load(String url, byte[] post) {
        new Thread(() -> {
            String location = null;
            String html = null;
            IOException error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                if (post != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(post);
                    }
                }
                int status = connection.getResponseCode();
                if (status >= 300 && status < 400 && connection.getHeaderField("Location") != null) {
                    location = new URL(new URL(url), connection.getHeaderField("Location")).toString();
                } else {
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                error = e;
            }
            String next = location;
            String page = html;
            IOException failure = error;
            _main.post(() -> _arrived(url, next, page, failure));
        }, "BrowserEngine").start();
    }

    private void _arrived(String url, String location, String html, IOException error) {
        WebViewClient client = getWebViewClient();
        if (location != null) {
            if (client == null || !client.shouldOverrideUrlLoading(_view, location)) {
                _load(location, null);
            }
            return;
        }
        _url = url;
        if (client != null) {
            client.onPageStarted(_view, url, null);
        }
        if (error != null) {
            _html = "";
            _title = null;
            if (client != null) {
                client.onReceivedError(_view, WebViewClient.ERROR_HOST_LOOKUP, String.valueOf(error), url);
            }
        } else {
            _html = html;
            Matcher title = TITLE.matcher(html);
            _title = title.find() ? title.group(1).trim() : url;
        }
        if (client != null) {
            client.onPageFinished(_view, url);
        }
    }

    private void _runScript(String script) {
        Matcher call = CALL.matcher(script);
        Object target = call.matches() ? getJavascriptInterface(call.group(1)) : null;
        if (target == null) {
            return;
        }
        StringBuilder argument = new StringBuilder();
        Matcher part = PART.matcher(call.group(3));
        int end = 0;
        while (end < call.group(3).length() && part.find(end) && part.start() == end) {
            argument.append(part.group(1) != null ? part.group(1) : _innerHtml(part.group(2) == null ? "body" : part.group(2)));
            end = part.end();
        }
        boolean annotated = RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < 17;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(call.group(2)) && method.getParameterCount() == 1
                    && (annotated || method.isAnnotationPresent(JavascriptInterface.class))) {
                new Thread(() -> {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, argument.toString());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }, "JavaBridge").start();
            }
        }
    }

    /** The inner HTML of the page's first element of that tag (html and body stand for the whole page when absent). */
    private String _innerHtml(String tag) {
        String html = _html == null ? "" : _html;
        Matcher m = Pattern.compile("(?is)<" + tag + "(?:\\s[^>]*)?>(.*)</" + tag + "\\s*>").matcher(html);
        return m.find() ? m.group(1) : html;
    }
}
