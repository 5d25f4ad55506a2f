/*
 * Stand-in for the Android KeyStore (the device's key store service), which Robolectric lacks: a JCA provider
 * named "AndroidKeyStore" that keeps keys in memory. Its KeyStore holds the key pairs its EC and RSA
 * KeyPairGenerators make for a KeyGenParameterSpec's alias; the signing itself is the JDK's. install() adds it.
 */
package standin;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Keys last only as long as the JVM; the Android KeyStore keeps them on the device across
     * runs.
     */
    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android KeyStore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
    }

    /** A certificate that only carries the public key, as the entries of the key store need one. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) { super("X.509"); this.key = key; }

        /**
         * Gives the bare public key bytes and verify checks nothing, while the Android KeyStore
         * gives real self-signed X.509 certificates.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey k) { }
        @Override public void verify(PublicKey k, String sigProvider) { }
        @Override public String toString() { return "KeyCertificate(" + key.getAlgorithm() + ")"; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            KeyPair p = KEYS.get(alias);
            return p == null ? null : p.getPrivate();
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = engineGetCertificate(alias);
            return c == null ? null : new Certificate[] {c};
        }
        @Override public Certificate engineGetCertificate(String alias) {
            KeyPair p = KEYS.get(alias);
            return p == null ? null : new KeyCertificate(p.getPublic());
        }
        /** Like the Android KeyStore, its entries need no protection parameter. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            KeyPair p = KEYS.get(alias);
            return p == null ? null : new KeyStore.PrivateKeyEntry(p.getPrivate(), engineGetCertificateChain(alias));
        }
        /**
         * Gives the time of the call, while the Android KeyStore answers when the entry was made.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Does nothing, while the Android KeyStore throws here.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * Ignores the stream, while the Android KeyStore throws when the stream is not null.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    abstract static class Generator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private String alias;
        private KeyPairGenerator generator;

        Generator(String algorithm) { this.algorithm = algorithm; }

        abstract void init(KeyPairGenerator generator, KeyGenParameterSpec spec, SecureRandom random)
                throws InvalidAlgorithmParameterException;

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec needed");
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            try {
                // The provider is added last, so this is the JDK's own generator.
                generator = KeyPairGenerator.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            init(generator, spec, random);
        }

        @Override public KeyPair generateKeyPair() {
            // The spec's purposes, digests and authentication rules are not applied, while the
            // Android KeyStore enforces them when the key is used.
            KeyPair p = generator.generateKeyPair();
            KEYS.put(alias, p);
            return p;
        }
    }

    public static final class EcGenerator extends Generator {
        public EcGenerator() { super("EC"); }

        @Override void init(KeyPairGenerator g, KeyGenParameterSpec spec, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            AlgorithmParameterSpec curve = spec.getAlgorithmParameterSpec();
            // With no parameter spec the key size is ignored, while the Android KeyStore picks the
            // curve by key size.
            g.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"), random);
        }
    }

    public static final class RsaGenerator extends Generator {
        public RsaGenerator() { super("RSA"); }

        @Override void init(KeyPairGenerator g, KeyGenParameterSpec spec, SecureRandom random) {
            g.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random);
        }
    }
}
