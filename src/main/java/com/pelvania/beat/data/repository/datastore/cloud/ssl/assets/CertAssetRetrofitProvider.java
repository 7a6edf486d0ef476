/*
 * Extends the base provider to read certificate files bundled under the app's certs asset folder
 * and to build the HTTP client with a socket factory that trusts them as well as the platform
 * store. Certificate bytes are kept in a static list shared by all instances. cacheCertificate
 * fills that list, and newClientBuilder reads it and wraps each entry in a fresh stream for
 * SslSocketFactories. The default base address uses HTTPS.
 */
package com.pelvania.beat.data.repository.datastore.cloud.ssl.assets;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.SslSocketFactories;
import com.pelvania.beat.data.repository.datastore.cloud.ssl.SslSocketFactories.SslConfig;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Singleton
public final class CertAssetRetrofitProvider extends BaseRetrofitProvider{

    private Context context;

    /**
     * Static, so certificates cached by one instance remain available to every later instance and
     * are never cleared. Each asset read adds another entry.
     */
    private static List<byte[]> certificates;

    static {
        certificates = new ArrayList<>();
    }

    @Inject
    public CertAssetRetrofitProvider(Context context, Interceptor interceptor, RxBus bus,
                                     WorkExecutor executor) {
        // The base constructor builds the client here. It calls the overridden newClientBuilder
        // before context is assigned and before the initClient below has read the assets.
        super(interceptor, bus, executor);
        this.context = context;
        // This is this class's own private initClient, not the base one, so it only reads the
        // assets into the static list and does not rebuild the client.
        initClient();
    }

    /**
     * Reads the whole stream by repeatedly taking a chunk the size of available() until that
     * reports zero, then joins the chunks into one array. For chunks of 1024 and 300 bytes, the
     * result has 1324 bytes, with the second chunk copied at offset 1024. Synchronized on the
     * class because the list is static. A read error drops that certificate without adding
     * anything, and the stream is closed in every case.
     */
    private static synchronized void cacheCertificate(InputStream is){
        if (is != null) {
            try {
                List<byte[]> pieces = new ArrayList<>();
                byte[] temp;
                int sum = 0;
                while (true) {
                    int len = is.available();//无阻塞可读取的字节数估计值。
                    if (len > 0) {
                        temp = new byte[len];
                        is.read(temp);
                        sum += temp.length;
                        pieces.add(temp);
                    } else {
                        break;
                    }
                }
                temp = new byte[sum];
                int offset = 0;
                for (byte[] piece : pieces) {
                    int len = piece.length;
                    System.arraycopy(piece, 0, temp, offset, len);
                    offset += len;
                }
                certificates.add(temp);
            } catch (IOException e) {
                //ignore
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    private void initClient(){
        try {
            // Lists the file names in the certs asset folder and caches each file. An error while
            // listing or opening a file ends the loop silently, and certificates already cached
            // are kept.
            String[] certName = context.getAssets().list("certs");
            if(certName != null){
                for (String name : certName) {
                    cacheCertificate(context.getAssets().open("certs/" + name));
                }
            }
        } catch (IOException e) {
            //ignore
        }
    }

    private static List<byte[]> getCachedCerts() {
        return certificates;
    }

    @Override
    protected OkHttpClient.Builder newClientBuilder() {
        List<InputStream> inputStreams = new ArrayList<>();
        List<byte[]> list = getCachedCerts();
        // With no cached certificates, the stream list stays empty and buildSslConfig falls back
        // to the platform trust manager alone.
        if(list != null && !list.isEmpty()){
            for (byte[] bytes : list) {
                inputStreams.add(new ByteArrayInputStream(bytes));
            }
        }

        // New ByteArrayInputStreams are made on every call because loadTrustManagers closes each
        // stream it reads. No client key store is passed.
        SslConfig sslConfig = SslSocketFactories.buildSslConfig(inputStreams, null, null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        return builder;
    }

    @Override
    protected String baseUrl() {
        // Uses the same beat.api.base override as the base class; only the scheme of the default
        // address differs.
        return System.getProperty("beat.api.base", "https://api.service.example/");
    }
}
