/*
 * Wraps another response body, passing its type and length through and putting a progress-counting
 * layer under its source.
 */
package app.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 进度回调监听
 *
 */
public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public final MultiCallback listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, MultiCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is created once and reused, so every read goes through the same
        // ProgressForwardingSource and its running total. A fresh wrapper would restart the count
        // at zero.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(new ProgressForwardingSource(this, delegate.source()));
        }
        return bufferedSource;
    }
}
