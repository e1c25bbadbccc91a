/*
 * Turns each 20-byte notification from the band into a filled MrdReadRequest. read converts the
 * signed bytes to unsigned ints and passes them to dispatch, which picks a BandResponseParser
 * handler by the first byte. For a first byte of 0xFC, the second byte picks the handler and the
 * flag passed is true. All handlers share one parser instance, and any exception thrown while
 * parsing is swallowed, so the caller still receives the request, possibly unfilled.
 */
package unnamed;

import com.lorretra.sdk_mrd2019.read.MrdReadCallback;
import com.lorretra.sdk_mrd2019.read.MrdReadRequest;

public class PacketReadCallback extends MrdReadCallback {

    /**
     * One parser belongs to each callback instance and is reused for every packet; dispatch is
     * synchronized on this callback, so packets arriving on different threads are parsed one at a
     * time.
     */
    private BandResponseParser handler = new BandResponseParser();
    @Override
    public MrdReadRequest read(byte[] data) {
        final MrdReadRequest mrdReadRequest = new MrdReadRequest();
        // Null or wrongly sized input returns a fresh empty request rather than throwing; only
        // packets of exactly 20 bytes are parsed.
        if (data == null) return mrdReadRequest;
        if (data.length != 20) return mrdReadRequest;

        int packet[] = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking to the range 0 to 255 lets the switch match 0xFC: the raw byte is -4, which
            // equals no case label, while -4 & 0xFF is 252.
            packet[i] = data[i] & 0xFF;
        }
        try {
            // Exceptions from a handler, such as an index or number format error on a malformed
            // packet, are caught here, so read returns whatever the handler wrote before it
            // failed.
            dispatch(packet, mrdReadRequest);
        }catch (Exception ex){
            // malformed packets are ignored
        }
        return mrdReadRequest;
    }


    private synchronized void dispatch(int[] packet, MrdReadRequest mrdReadRequest) {
        switch (packet[0]) {
            case 0x00:
                handler.handleSetTime(packet, mrdReadRequest);
                break;
            case 0x01:
                handler.handleClocks(packet, mrdReadRequest);
                break;
            case 0x03:
                handler.handleStepData(packet, mrdReadRequest);
                break;
            case 0x06:
                handler.handleUserInfo(packet, mrdReadRequest);
                break;
            case 0x0a:
                handler.handleHeartRate(packet, mrdReadRequest);
                break;
            case 0x09:
                // Only the byte after the command is passed here; in the 0xFC form the same value
                // sits one byte later, because packet[1] holds the sub-command.
                handler.handleHrTest(packet[1], mrdReadRequest, false);
                break;
            case 0x0c:
                handler.handleSleep(packet, mrdReadRequest);
                break;
            case 0x0f:
                handler.handleDeviceStatus(packet, mrdReadRequest);
                break;
            case 0x10:
                handler.handleFindLostDevice(packet, mrdReadRequest, false);
                break;
            case 0x11:
                handler.handleCommand0x11(packet, mrdReadRequest);
                break;
            case 0x12:
                handler.handleBloodOxygen(packet, mrdReadRequest);
                break;
            case 0x15:
                handler.handleWrist(packet, mrdReadRequest);
                break;
            case 0x16:
                handler.handleSedentary(packet, mrdReadRequest);
                break;
            case 0x17:
                handler.handleUnit(packet, mrdReadRequest);
                break;
            case 0x18:
                handler.handleHourSelect(packet, mrdReadRequest);
                break;
            case 0x19:
                handler.handleCameraView(packet, mrdReadRequest, false);
                break;
            case 0x1A:
                handler.handleStepSection(packet, mrdReadRequest);
                break;
            case 0x1B:
                handler.handleSportData(packet, mrdReadRequest);
                break;
            case 0x26:
                handler.handleLightTime(packet, mrdReadRequest);
                break;
            case 0x29:
                handler.handleWeather(packet, mrdReadRequest);
                break;
            case 0x2e:
                handler.handleDoNotDisturb(packet, mrdReadRequest);
                break;
            case 0x22:
                handler.handleTimingHrTest(packet, mrdReadRequest);
                break;
            case 0x30:
                handler.handleHeartBloodAlert(packet, mrdReadRequest);
                break;
            case 0x34:
                handler.handleLanguage(packet, mrdReadRequest);
                break;
            case 0xFC:
                switch (packet[1]) {
                    case 0x19:
                        // The true flag marks the 0xFC-prefixed form of commands 0x19, 0x10 and
                        // 0x09; any other sub-command falls through and leaves the request
                        // untouched.
                        handler.handleCameraView(packet, mrdReadRequest, true);
                        break;
                    case 0x10:
                        handler.handleFindLostDevice(packet, mrdReadRequest, true);
                        break;
                    case 0x09:
                        handler.handleHrTest(packet[2], mrdReadRequest, true);
                        break;
                }
                break;
            case 0x08:
                handler.handleAppPush(packet, mrdReadRequest);
                break;
            case 0x23:
                handler.handleCommand0x23(packet, mrdReadRequest);
                break;
            // Unknown command bytes are ignored, and the request is returned unchanged.
            default:
                break;
        }

    }
}
