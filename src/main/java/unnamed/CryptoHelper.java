/*
 * Encrypts and decrypts strings with AES, using key bytes derived from the application's package
 * name, and carries the ciphertext as Base64 text. One shared instance is kept: getInstance
 * creates it on the first call and afterwards only swaps in the latest context. Both encrypt and
 * decrypt use getLongKey, so text decrypts only where the package name produces the same key
 * bytes.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    Context context;

    private int maxSize = 5 * 1024 * 1024;

    static CryptoHelper instance;
    private CryptoHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Each call replaces the stored context, so the instance keeps whichever context was passed
     * most recently.
     */
    public static CryptoHelper getInstance(Context context) throws NoSuchAlgorithmException {
        if(CryptoHelper.instance!=null)
        {
            CryptoHelper.instance.context = context;
            return CryptoHelper.instance;
        }
        else
        {
            CryptoHelper.instance = new CryptoHelper(context);
            return CryptoHelper.instance;
        }

    }

    public String encrypt(String data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Uses the platform default charset, and decrypt rebuilds the string with the same
        // default.
        byte[] bData = data.getBytes();

        // The transformation is given as a bare "AES", so mode and padding are the provider
        // defaults, and decrypt must use the same string.
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, getLongKey());
        byte[] encryptedData = c.doFinal(bData);

        String encryptedString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        return encryptedString;
    }

    public String decrypt(String data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Reverses encrypt: the Base64 text becomes cipher bytes again and is then decrypted with
        // the same long key.
        byte[] encryptedData = Base64.decode(data, Base64.DEFAULT);

        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, getLongKey());
        byte[] bData = c.doFinal(encryptedData);

        return new String(bData);
    }

    public Key getShortKey()
    {
        return new SecretKeySpec(getShortKeyBytes(), "AES");
    }

    public Key getLongKey()
    {
        return new SecretKeySpec(getLongKeyBytes(), "AES");
    }

    // Package name trimmed or repeated to 16 bytes of key material
    private byte[] getShortKeyBytes()
    {
        String packageName = this.context.getApplicationContext().getPackageName();
        if(packageName.length() > 16)
        {
            packageName = packageName.substring(0, 16);
        }
        else if(packageName.length() < 16)
        {
            // Example: a 5-character name gives iterations 3. Doubling yields 10 and then 20
            // characters, the loop stops once the length reaches 16 or more, and the check below
            // trims the result to 16.
            int iterations = 16/packageName.length();
            for(int i = 0; i < iterations && packageName.length() < 16; i++)
            {
                packageName += packageName;
            }
            if(packageName.length() > 16)
            {
                packageName = packageName.substring(0, 16);
            }
        }

        return packageName.getBytes();
    }

    // Same 16 characters as the short key, doubled to 32 bytes
    public byte[] getLongKeyBytes()
    {
        String packageName = this.context.getApplicationContext().getPackageName();
        if(packageName.length() > 16)
        {
            packageName = packageName.substring(0, 16);
        }
        else if(packageName.length() < 16)
        {
            int iterations = 16/packageName.length();
            for(int i = 0; i < iterations && packageName.length() < 16; i++)
            {
                packageName += packageName;
            }
            if(packageName.length() > 16)
            {
                packageName = packageName.substring(0, 16);
            }
        }
        // For an ASCII package name the 32 bytes make a 256-bit AES key, twice the size of the
        // 128-bit short key.
        packageName += packageName;
        return packageName.getBytes();
    }
}
