/*
 * Supplies an SSLSocketFactory and HostnameVerifier pair for TLS setup.
 */
package app.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public interface SslConfig {

    SSLSocketFactory getSslSocketFactory();

    HostnameVerifier getHostnameVerifier();
}
