/*
 * Implements a JCA provider whose KeyStore type "AndroidKeyStore" and AES KeyGenerator share one
 * in-memory map, KEYS. AesGenerator reads an alias and a key size from the spec it is initialised
 * with, makes an AES key with another provider's generator and files it under that alias; Store
 * then hands it back by alias. Because KEYS is static, keys outlive every Store instance and last
 * for the whole JVM until engineDeleteEntry removes them. engineInit with a spec must come before
 * engineGenerateKey; otherwise the alias is null, and ConcurrentHashMap rejects null keys with a
 * NullPointerException.
 */
package com.drataro.activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test-only JCA provider named "AndroidKeyStore", which Robolectric lacks: AES keys that
 * MasterKey and Tink generate under an alias are kept in memory and handed back by alias, so
 * EncryptedSharedPreferences works in App.onCreate under test. Not part of the app.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * One map for the provider and both SPI classes. ConcurrentHashMap lets several threads read
     * and write it without extra locking, and it rejects null aliases and null keys.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public FakeAndroidKeyStore() {
        // The name given here is the provider name that lookups such as
        // KeyStore.getInstance("AndroidKeyStore") match.
        super("AndroidKeyStore", "1.0", "in-memory stand-in for tests");
        // The JCA creates the SPI class from this name through its public no-argument constructor,
        // so Store and AesGenerator must stay public, static and without constructors of their
        // own.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Reports the time of the call, not the time the key was stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * Enumerates the live key set of KEYS. Aliases added or removed during the enumeration may
         * or may not appear.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every stored alias counts as a key entry, because the store holds no certificates.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Key key = KEYS.get(alias);
            // Gives null for an unknown alias. The cast throws ClassCastException if a non-secret
            // key was stored through engineSetKeyEntry.
            return key == null ? null : new KeyStore.SecretKeyEntry((SecretKey) key);
        }
    }

    /** Takes the alias and size from the KeyGenParameterSpec (read by name: it comes from the sandbox). */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Stays at 256 unless the spec reports a positive size or engineInit(int, SecureRandom)
         * sets one.
         */
        private int size = 256;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // Both methods are looked up on the spec's runtime class. A spec without them
                // raises NoSuchMethodException, which becomes the IllegalArgumentException below.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int bits = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                // A size of 0 or less keeps the current size: a spec reporting -1 leaves 256, and
                // one reporting 128 gives 128.
                if (bits > 0) {
                    size = bits;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * Keeps the alias and size from any earlier init, and ignores the random source.
         */
        @Override protected void engineInit(SecureRandom random) { }
        /**
         * The size is not checked here. aes.init rejects a bad size such as 100 when the key is
         * generated.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { size = keysize; }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Resolves to the first registered provider with AES. TestApp adds this provider
                // last with Security.addProvider, so a built-in provider is chosen, not this class
                // again.
                KeyGenerator aes = KeyGenerator.getInstance("AES");
                aes.init(size);
                SecretKey key = aes.generateKey();
                // A second key generated under the same alias replaces the first.
                KEYS.put(alias, key);
                return key;
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
