/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by calling a supplied Method on it
 * reflectively. Given a certificate, it returns the trusted certificate from the TrustAnchor that
 * the method yields, or null.
 */
package trust;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustAnchorFinder implements okhttp3.internal.tls.TrustRootIndex {
    private final Method findByIssuerAndSignatureMethod;
    private final X509TrustManager trustManager;

    public ReflectiveTrustAnchorFinder(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
        this.trustManager = trustManager;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate capturedFlag) {
        try {
            // Invokes the Method on trustManager with the certificate as its only argument; any
            // result that is neither a TrustAnchor nor null makes the cast throw
            // ClassCastException.
            TrustAnchor update = (TrustAnchor) this.findByIssuerAndSignatureMethod.invoke(this.trustManager, capturedFlag);
            if (update != null) {
                return update.getTrustedCert();
            }
            return null;
        } catch (IllegalAccessException e) {
            // Reports access failure as an AssertionError, so a Method that is not accessible
            // surfaces as an error rather than a null result.
            throw new AssertionError();
        } catch (InvocationTargetException e2) {
            // An exception thrown inside the invoked method is swallowed and treated as no
            // matching anchor.
            return null;
        }
    }
}
