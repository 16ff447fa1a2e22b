/*
 * GitHub's answer to a device-code request (POST github.com/login/device/code): how often to poll
 * and for how long (seconds), the code the user types, the page where to type it, and the device
 * code the app polls the token with (the update screen holds it as DeviceCodePrompt).
 */
package unnamed;

public class DeviceCodeInfo {
    public final int interval;
    public final int expiresIn;
    public final String userCode;
    public final String verificationUri;
    public final String deviceCode;

    public DeviceCodeInfo(int interval, int expiresIn, String userCode, String verificationUri, String deviceCode) {
        this.interval = interval;
        this.expiresIn = expiresIn;
        this.userCode = userCode;
        this.verificationUri = verificationUri;
        this.deviceCode = deviceCode;
    }
}
