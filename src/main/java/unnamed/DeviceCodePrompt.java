/*
 * A device code as the update screen (LinkScreenContent) holds it while its panel is shown: the
 * same answer as DeviceCodeInfo, under the name the screen casts it to.
 */
package unnamed;

public final class DeviceCodePrompt extends DeviceCodeInfo {
    public DeviceCodePrompt(DeviceCodeInfo info) {
        super(info.interval, info.expiresIn, info.userCode, info.verificationUri, info.deviceCode);
    }
}
