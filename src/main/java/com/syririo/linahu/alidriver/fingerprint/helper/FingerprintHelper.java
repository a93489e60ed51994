package com.syririo.linahu.alidriver.fingerprint.helper;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.util.Base64;

import com.syririo.linahu.alidriver.fingerprint.util.FingerprintChecker;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Runs one fingerprint authentication at a time over Android's FingerprintManager, with the login
 * key's cipher as the crypto object, and reports the outcome to its FingerprintCallback. On a
 * device without a sensor, or without enrolled fingerprints, it reports an error saying so.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHelper {

    private static FingerprintHelper instance;

    private FingerprintManager manager;
    private CancellationSignal cancellationSignal;
    private FingerprintCallback callback;
    /**
     * What the authentication is for (the login screen passes 2); it is sealed into the value
     * handed to onAuthenticationSucceeded.
     */
    private int purpose;

    public static synchronized FingerprintHelper getInstance() {
        if (instance == null) {
            instance = new FingerprintHelper();
        }
        return instance;
    }

    private FingerprintHelper() {
    }

    public void init(Context context) {
        manager = FingerprintChecker.getManager(context.getApplicationContext());
    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void authenticate() {
        if (manager == null || !manager.isHardwareDetected()) {
            onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "当前设备不支持指纹识别");
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "您还没有录入指纹，请在系统设置中录入指纹");
            return;
        }
        FingerprintManager.CryptoObject crypto;
        try {
            crypto = new FingerprintManager.CryptoObject(FingerprintChecker.createCipher());
        } catch (GeneralSecurityException | IOException e) {
            onError(FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS, "指纹密钥不可用，请重新开通指纹登录");
            return;
        }
        stopAuthenticate();
        cancellationSignal = new CancellationSignal();
        manager.authenticate(crypto, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A cancel asked for by stopAuthenticate is not an error to report.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    onError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (callback != null) {
                    callback.onAuthenticationHelp(helpCode, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellationSignal = null;
                if (callback != null) {
                    callback.onAuthenticationSucceeded(seal(result.getCryptoObject()));
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onAuthenticationFailed();
                }
            }
        }, null);
    }

    /**
     * The purpose encrypted with the unlocked key, Base64; empty if the cipher refuses.
     */
    private String seal(FingerprintManager.CryptoObject crypto) {
        try {
            Cipher cipher = crypto.getCipher();
            byte[] sealed = cipher.doFinal(String.valueOf(purpose).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    private void onError(int errorCode, CharSequence message) {
        if (callback != null) {
            callback.onAuthenticationError(errorCode, message);
        }
    }

    public void stopAuthenticate() {
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
    }

    public interface FingerprintCallback {

        void onAuthenticationSucceeded(String value);

        void onAuthenticationFailed();

        void onAuthenticationError(int errorCode, CharSequence errString);

        void onAuthenticationHelp(int helpCode, CharSequence helpString);
    }
}
