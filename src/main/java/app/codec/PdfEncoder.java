/*
 * Turns characters from a g_2 input into codewords, appended as chars to a caller's StringBuilder.
 * encodeText runs a four-state submode machine that uses the static index tables and then packs
 * pairs of small values into single codewords. encodeNumeric converts groups of digits with
 * BigInteger. encodeBytes splits its range at positions flagged by a() into ECI markers, written
 * by appendEci, and runs of plain bytes handed to encodeByteBlock. The static block fills
 * textIndex and punctIndex when the class loads, before any of these methods can read them.
 */
package app.codec;

import b5.t_2;

import j5.g_2;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Compacts text, digits and bytes into base-900 codewords.
 */
public final class PdfEncoder {

    public static final byte[] textChars = {
    };
    public static final byte[] punctChars = {
    };
    /**
     * Reverse lookups indexed by a character code below 128. Entry c holds the position of c in
     * textChars or punctChars, or -1 when c is absent. If a byte appears twice, the later position
     * wins.
     */
    public static final byte[] textIndex;
    public static final byte[] punctIndex;

    /**
     * ISO-8859-1 character set.
     */
    public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

    static {
        // Filling with -1 first keeps "absent" distinct from position 0. Only positive bytes get
        // an entry.
        textIndex = new byte[128];
        Arrays.fill(textIndex, (byte)-1);
        for (int i = 0; i < textChars.length; i++) {
            byte b = textChars[i];
            if (b > 0) {
                textIndex[b] = (byte)i;
            }
        }
        punctIndex = new byte[128];
        Arrays.fill(punctIndex, (byte)-1);
        for (int i = 0; i < punctChars.length; i++) {
            byte b = punctChars[i];
            if (b > 0) {
                punctIndex[b] = (byte)i;
            }
        }
    }

    public static void encodeBytes(int startPos, int count, int startMode, g_2 input,
            StringBuilder result) throws t_2 {
        // The end is clamped to the input length, so a count that runs past the end is cut short
        // rather than failing.
        int n = Math.min(count + startPos, input.length());
        int currPos = startPos;
        while (true) {
            // The bound is tested before a(), so a() is never asked about an index at or past n.
            if (currPos < n && input.a(currPos)) {
                appendEci(input.b(currPos), result);
                currPos++;
                continue;
            }
            // find the end of the run of plain characters
            int runEnd;
            for (runEnd = currPos; runEnd < n && !input.a(runEnd); runEnd++) {
            }
            int bytesLength = runEnd - currPos;
            // An empty run only happens at n, so this is the single exit. A count of zero or less
            // appends nothing.
            if (bytesLength <= 0) {
                return;
            }
            byte[] bytes = new byte[bytesLength];
            for (int i = currPos; i < runEnd; i++) {
                // Only the low 8 bits of each char are kept, so a char above 255 loses its high
                // bits.
                bytes[i - currPos] = (byte) (input.charAt(i) & 0xff);
            }
            // Only a run that starts exactly at startPos uses startMode. Later runs, and a first
            // run that follows an ECI, pass 1, which rules out the single-byte marker case in
            // encodeByteBlock.
            int bigMode = currPos == startPos ? startMode : 1;
            encodeByteBlock(bytes, bytesLength, bigMode, result);
            currPos = runEnd;
        }
    }

    public static void appendEci(int eci, StringBuilder result) throws t_2 {
        // A value below 900 fits in one codeword after its marker.
        if (eci >= 0 && eci < 900) {
            result.append('\u039f');
            result.append((char)eci);
        } 
        else if (eci >= 810900) {
            if (eci < 811800) {
                result.append('\u039d');
                result.append((char)(810900 - eci));
            } 
            else {
                throw new t_2("ECI number not in valid range from 0.." + (811800-1) + ", but was " + eci);
            }
        } 
        else {
            // The middle range splits the value into two codewords. For example, 1000 gives 0 and
            // 100, which read back as (0 + 1) * 900 + 100.
            result.append('\u039e');
            result.append((char)((eci / 900) - 1));
            result.append((char)(eci % 900));
        }
    }

    public static void encodeByteBlock(byte[] bytes, int length, int bigMode, StringBuilder result) {
        // The marker depends on the block: a lone byte with bigMode 0 gets one marker, a length
        // divisible by 6 a second, and any other length a third.
        if (length == 1 && bigMode == 0) {
            result.append('\u0391');
        } 
        else if (length % 6 == 0) {
            result.append('\u039c');
        } 
        else {
            result.append('\u0385');
        }
        int idx = 0;
        if (length >= 6) {
            char[] chars = new char[5];
            // six bytes are packed into five base-900 codewords
            while (length - idx >= 6) {
                long temp = 0L;
                for (int j = 0; j < 6; j++) {
                    temp = (temp << 8) + (bytes[idx+j] & 0xff);
                }
                for (int j = 0; j < 5; j++) {
                    // Digits come out least significant first, which is why the loop below appends
                    // chars in reverse.
                    chars[j] = (char)(temp % 900L);
                    temp /= 900L;
                }
                for (int j = 4; j >= 0; j--) {
                    result.append(chars[j]);
                }
                idx += 6;
            }
        }
        // The 0 to 5 leftover bytes go out one codeword each, with values 0 to 255. For example,
        // length 14 gives two packed groups (10 codewords) plus 2 single codewords.
        for (int i = idx; i < length; i++) {
            result.append((char)(bytes[i] & 0xff));
        }
    }

    public static void encodeNumeric(g_2 input, int startPos, int count, StringBuilder result) {
        StringBuilder tempBuffer = new StringBuilder(count / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger num0 = BigInteger.valueOf(0);
        // digits are taken in groups of up to 44, prefixed with 1 and written in base 900
        for (int currPos = 0; currPos < count;) {
            tempBuffer.setLength(0);
            // For example, count 50 is processed as a group of 44 digits and then a group of 6.
            int dgslen = Math.min(44, count-currPos);
            // The leading 1 preserves leading zeros. "000123" becomes 1000123, which is emitted as
            // 1, 211, 223 (1*810000 + 211*900 + 223). Any non-digit here makes BigInteger throw
            // NumberFormatException.
            String load = "1" + input.subSequence(startPos+currPos, startPos+currPos+dgslen);
            BigInteger longint = new BigInteger(load);
            // A do-while emits at least one codeword even when the value is below 900.
            do {
                tempBuffer.append((char)(longint.mod(num900)).intValue());
                longint = longint.divide(num900);
            } while (!longint.equals(num0));
            for (int i = tempBuffer.length()-1; i >= 0; i--) {
                result.append(tempBuffer.charAt(i));
            }
            currPos += dgslen;
        }
    }

    public static boolean isUpperAlpha(char c) {
        return (c == ' ') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerAlpha(char c) {
        return (c == ' ') || (c >= 'a' && c <= 'z');
    }

    public static int encodeText(int startPos, int count, int startMode, g_2 input, StringBuilder result)
            throws t_2 {
        StringBuilder auxStr = new StringBuilder(count);
        int currPos = 0;
        int currMode = startMode;
        // modes: 0 upper case, 1 lower case, 2 mixed, anything else punctuation
        while (true) {
            char ch;
            // A flagged position emits its ECI codewords directly and takes no submode value.
            if (input.a(startPos+currPos)) {
                appendEci(input.b(startPos+currPos),result);
                currPos++;
                continue;
            } 
            else {
                // ch indexes the 128-entry tables below, so any char at or above 128 would go out
                // of bounds there.
                ch = input.charAt(startPos+currPos);
            }
            switch (currMode) {
                case 0: 
                    // Space is checked first and gives 26. Letters A to Z give 0 to 25, so 'C'
                    // gives 2.
                    if (isUpperAlpha(ch)) {
                        if (ch == ' ') {
                            auxStr.append((char)26);
                        } else {
                            auxStr.append((char)(ch - 65));
                        }
                        break;
                    }
                    // A lowercase letter emits 27 and switches to mode 1. The continue skips
                    // currPos++, so the same char is encoded again in the new mode.
                    if (isLowerAlpha(ch)) {
                        auxStr.append((char)27);
                        currMode = 1;
                        continue;
                    } 
                    else if (textIndex[ch] != -1) {
                        auxStr.append((char)28);
                        currMode = 2;
                        continue;
                    } 
                    else {
                        // Anything else gets 29 followed by its punctIndex value. This shifts for
                        // one char only, and the mode stays 0.
                        auxStr.append((char)29);
                        auxStr.append((char) punctIndex[ch]);
                    }
                    break;
                case 1: 
                    if (isLowerAlpha(ch)) {
                        if (ch == ' ') {
                            auxStr.append((char)26);
                        } else {
                            auxStr.append((char)(ch - 97));
                        }
                        break;
                    }
                    // In lowercase mode, an uppercase letter emits 27 plus its letter value for
                    // this char only, and the mode stays 1.
                    if (isUpperAlpha(ch)) {
                        auxStr.append((char)27);
                        auxStr.append((char)(ch - 65));
                        break;
                    }
                    if (textIndex[ch] != -1) {
                        auxStr.append((char)28);
                        currMode = 2;
                        continue;
                    } 
                    else {
                        auxStr.append((char)29);
                        auxStr.append((char) punctIndex[ch]);
                    }
                    break;
                case 2: 
                    // In mode 2, a char found in textIndex is written as its position. Otherwise
                    // an uppercase letter latches to mode 0 with 28, or a lowercase letter to mode
                    // 1 with 27.
                    if (textIndex[ch] != -1) {
                        auxStr.append((char) (textIndex[ch]));
                        break;
                    } else if (isUpperAlpha(ch)) {
                        auxStr.append((char)28);
                        currMode = 0;
                        continue;
                    } 
                    else if (isLowerAlpha(ch)) {
                        auxStr.append((char)27);
                        currMode = 1;
                        continue;
                    } 
                    else {
                        // If the next char is also plain punctuation, 25 latches into mode 3 for
                        // the run. Otherwise 29 shifts for this single char.
                        if (startPos + currPos + 1 < count
                                && !input.a(startPos + currPos + 1)
                                && punctIndex[input.charAt(startPos + currPos + 1)] != -1) {
                            auxStr.append((char)25);
                            currMode = 3;
                            continue;
                        }
                        auxStr.append((char)29);
                        auxStr.append((char) punctIndex[ch]);
                    }
                    break;
                default: 
                    // Mode 3 continues while chars are in punctIndex. The first char that is not
                    // emits 29, returns to mode 0 and is re-read there.
                    if (punctIndex[ch] != -1) {
                        auxStr.append((char)punctIndex[ch]);
                        break;
                    } 
                    else {
                        auxStr.append((char)29);
                        currMode = 0;
                    }
                    continue;
            }
            // Only the break paths advance. The continue paths re-run the same char after a mode
            // change.
            currPos++;
            // The end test runs only after a char is consumed, so the char at startPos is always
            // read.
            if (currPos >= count) {
                // pairs of values are combined into one codeword, an odd tail is padded with 29
                int len = auxStr.length();
                char c = 0;
                for (int i = 0; i < len; i++) {
                    if ((i % 2) != 0) {
                        // For example, values 7 and 4 give 7*30 + 4 = 214, and a lone trailing 7
                        // gives 7*30 + 29 = 239.
                        c = (char) ((c * 30) + (auxStr.charAt(i)));
                        result.append(c);
                    } 
                    else {
                        c = auxStr.charAt(i);
                    }
                }
                if ((len % 2) != 0) {
                    result.append((char)((c * 30) + 29));
                }
                // The final mode is returned so a later call can resume from it as startMode.
                return currMode;
            }
        }
    }

    /**
     * Wraps a String as a g_2 in which a() is false for every index and b() returns -1, so the
     * encoders never emit ECI codewords for it. The remaining methods delegate to the string.
     */
    public static final class TextInput implements g_2 {
        public String text;

        public TextInput(String _text) {
            text = _text;
        }

        @Override
        public final boolean a(int _index) {
            return false;
        }

        @Override
        public final int b(int _index) {
            return -1;
        }

        @Override
        public final char charAt(int _index) {
            return text.charAt(_index);
        }

        @Override
        public final int length() {
            return text.length();
        }

        @Override
        public final CharSequence subSequence(int _arg0, int _arg1) {
            return text.subSequence(_arg0,_arg1);
        }

        @Override
        public final String toString() {
            return text;
        }

    }

}
