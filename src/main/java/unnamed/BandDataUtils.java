/*
 * Decodes raw band protocol values held as ints. It splits bytes into bits, rebuilds big-endian
 * numbers from byte arrays, reads BCD bytes as decimal digits and turns them into formatted dates,
 * and formats millisecond times with SimpleDateFormat in the default time zone. Several helpers
 * build on toBitArray through toBitString, or on toHexDigits through toHexByte, so the bit order
 * and digit rules below carry into them.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * @Description data conversion tool
 */
class BandDataUtils {
    

    /**
     * Converts the low byte of a value to an array of 8 bits, most significant bit first.
     */

    public static byte[] toBitArray(int value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // Bit 0 of the original value lands at index 7, and each later shift fills the next
            // lower index, so 5 yields 0,0,0,0,0,1,0,1; bits above the low byte never reach the
            // array.
            bytes[i] = (byte) (value & 1);
            value = (byte) (value >> 1);
        }
        return bytes;
    }

    /**
     * Format hexadecimal data
     */

    public static String toHexDigits(int[] buf) {
        StringBuffer strbuf = new StringBuffer(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            // Each nibble is appended as a decimal int, so a BCD byte 0x25 adds "2" and then "5".
            strbuf.append((buf[i] & 0xF0) >>> 4);
            strbuf.append(buf[i] & 0x0F);
        }
        // Only one leading zero character is dropped, so {0x00, 0x07} builds "0007" and returns
        // "007".
        return strbuf.toString().substring(0, 1).equalsIgnoreCase("0") ? strbuf.toString().substring(1) : strbuf.toString();
    }

    /**
     * Formatted binary data
     */

    public static String toBitString(int value) {
        byte[] bytes = toBitArray(value);
        StringBuilder sb = new StringBuilder();
        for (byte v : bytes) {
            sb.append(v);
        }
        return sb.toString();
    }

    /**
     * Format binary data arrays
     */
    public static String toBitStrings(int[] arrys) {
        StringBuilder sb = new StringBuilder();
        for (int value : arrys) {
            byte[] bytes = toBitArray(value);
            for (byte v : bytes) {
                sb.append(v);
            }
        }
        return sb.toString();
    }

    /**
     * Concatenates eight bits per element, with the first element most significant, and parses the
     * result in base 2, so {0x01, 0x2C} gives 300. A four-element input whose first byte has its
     * top bit set exceeds int range, and parseInt throws NumberFormatException.
     */
    public static int bitsToInt(int[] bits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            sb.append(toBitString(bits[i]));
        }
        return Integer.parseInt(sb.toString(), 2);
    }

    /**
     * Conversion of binary string to binary integer
     */
    public static int bitStringToInt(int value) {
        // Rebuilding the value from its eight bits keeps only the low byte as an unsigned value,
        // so -1 returns 255.
        return Integer.parseInt(toBitString(value).toString(), 2);
    }

    public static String toHexByte(int value) {
        int[] hex = new int[2];
        // The zero byte in front makes toHexDigits return "0" followed by this byte's two digits,
        // and substring(1) strips that zero: 0x07 gives "07" and 0x25 gives "25".
        hex[1] = value;
        String hres = toHexDigits(hex);
        return hres.substring(1);
    }


    public static String formatDateTime(int[] value, int type) {

        int[] bcds = new int[value.length];
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

        for (int i = 0; i < value.length; i++) {
            // Each byte is read as packed BCD, so 0x11 becomes 11.
            bcds[i] = Integer.parseInt(toHexByte(value[i]));
        }

        // The type picks both the field layout of the input and the output pattern. Type 0 is
        // year, month, day, hour, minute, second; 1 drops the seconds; 2 is month, day, hour,
        // minute, second in the current year; 3 is month and day in the current year; 4 is year,
        // month, day. Years are two BCD digits added to 2000, and months are decremented because
        // Calendar months start at 0. Any other type leaves the calendar at the current time and
        // formats it with the default pattern.
        switch (type) {
            case 4:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                calendar.set((bcds[0] + 2000), bcds[1] - 1, bcds[2]);
                break;
            case 3:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                calendar.set(calendar.get(Calendar.YEAR), bcds[0] - 1, bcds[1]);
                break;
            case 2:
                simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
                calendar.set(calendar.get(Calendar.YEAR), bcds[0] - 1, bcds[1],
                        bcds[2], bcds[3], bcds[4]);
                break;
            case 1:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                calendar.set((bcds[0] + 2000), bcds[1] - 1, bcds[2],
                        bcds[3], bcds[4]);
                break;
            case 0:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                calendar.set((bcds[0] + 2000), bcds[1] - 1, bcds[2],
                        bcds[3], bcds[4], bcds[5]);
                break;
        }

        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * Converts a sequence of bytes to a long
     */

    public static long bitsToLong(int[] bits) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bits.length; i++) {
            sb.append(toBitString(bits[i]));
        }
        // Uses the same big-endian bit concatenation as bitsToInt but parses a long, so up to
        // eight bytes fit as long as the first byte's top bit is clear.
        return Long.parseLong(sb.toString(), 2);
    }


    public static String formatTimestamp(String timestamp, String formatType) {
        // The literal text "null" is treated like a missing value and yields an empty string.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (formatType == null || formatType.isEmpty()) {
            formatType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        // The string must be decimal milliseconds since the epoch; anything else makes
        // Long.valueOf throw NumberFormatException.
        return simpleDateFormat.format(new Date(Long.valueOf(timestamp)));
    }
    /**
     * Reads the hexadecimal digits of a value as a decimal number
     */
    public static int hexDigitsToDecimal(int value) {
        // Formats the value as uppercase hex and parses those digits as decimal, so 0x25 gives 25;
        // a hex letter, as in 0x2A, fails the parse and yields 0.
        String hex = String.format("%X", value);
        try {
            return Integer.valueOf(hex);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Add date
     */
    public static String addDaysToDate(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String newDate = null;
        try {
            // If parsing fails, the stack trace is printed and null is returned. Calendar.add
            // rolls over month and year ends, and a negative count moves the date back.
            Date da = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(da);
            c.add(Calendar.DATE, days);
            da = c.getTime();
            newDate = sdf.format(da);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Enter time to get hours
     */
    public static String formatHour(long time) {
        // Hours come out as 00 to 23 in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        return dateFormat.format(new Date(time));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
    public static String formatDateTimeMillis(long millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(millis));
    }



    /**
     * Byte two to one
     */
    public static int twoBytesToInt(int heightByte, int lowByte) {
        // Masking keeps only the low eight bits of each argument, so signed bytes work too: 0x01
        // and 0x2C give 300.
        return ((heightByte & 0xFF) << 8) | (lowByte & 0xFF);
    }


}
