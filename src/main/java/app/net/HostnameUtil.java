/*
 * Host-name and byte-range helpers. toCanonicalHost turns any string containing a colon into a
 * compressed IPv6 text form by parsing it with decodeIpv6 into 16 bytes and re-printing it, and
 * turns other strings into lowercase ASCII through IDN, returning null for anything malformed.
 * decodeIpv6 uses decodeHexDigit for groups and parses an embedded dotted IPv4 tail itself. The
 * remaining methods are standalone scanning and bounds helpers.
 */
package app.net;

import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

public final class HostnameUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns the first index of c in [pos, limit), or limit when it is absent, so the result can
     * serve directly as a token end.
     */
    public static int indexOfChar(String str, int pos, int limit, char c) {
        while (pos < limit) {
            if (str.charAt(pos) == c) {
                return pos;
            }
            pos += 1;
        }
        return limit;
    }

    /**
     * Like indexOfChar, but stops at any character in endChars; returns to when none occurs.
     */
    public static int indexOfAny(String str, int from, int to, String endChars) {
        while (from < to) {
            if (endChars.indexOf(str.charAt(from)) != -1) {
                return from;
            }
            from += 1;
        }
        return to;
    }

    public static String toCanonicalHost(String str) {
        // A colon anywhere marks an IPv6 literal; no name lookup is made on either path.
        boolean colonExist = str.contains(":");
        int longestCompressionStart = -1;
        if (colonExist) {
            InetAddress byName;
            // Brackets are stripped only when both are present, so "[::1" is parsed whole and
            // rejected.
            if (!str.startsWith("[") || !str.endsWith("]")) {
                byName = decodeIpv6(str, 0, str.length());
            } else {
                byName = decodeIpv6(str, 1, str.length() - 1);
            }
            if (byName == null) {
                return null;
            }
            byte[] address = byName.getAddress();
            if (address.length != 16) {
                throw new AssertionError(androidx.concurrent.futures.b_2.b("Invalid IPv6 address: '", str, "'"));
            }
            // Find the longest run of at least two zero groups, which is collapsed to "::"
            int longestCompressionLength = 0;
            int runEnd;
            // After a run ends at runEnd, that non-zero group is skipped by adding 2. For
            // 2001:db8:0:0:0:0:2:1 the run starting at byte 4 ends at 12, giving length 8.
            for (int i = 0; i < address.length; i = runEnd + 2) {
                for (runEnd = i; runEnd < 16 && address[runEnd] == (byte) 0 && address[runEnd + 1] == (byte) 0; runEnd += 2) {
                }
                int currentCompressionLength = runEnd - i;
                // At least 4 bytes (two groups) are needed, so a single zero group prints as a
                // group. The strict comparison keeps the first of equal-length runs.
                if (currentCompressionLength > longestCompressionLength && currentCompressionLength >= 4) {
                    longestCompressionStart = i;
                    longestCompressionLength = currentCompressionLength;
                }
            }
            ClickDispatcher buffer = new ClickDispatcher();
            int combinedGroup = 0;
            while (combinedGroup < address.length) {
                // The run is printed as a colon plus the separator of the next group, yielding
                // "::". For the example above the output is hex(2001):hex(0db8)::hex(2):hex(1).
                if (combinedGroup == longestCompressionStart) {
                    buffer.append(':');
                    combinedGroup += longestCompressionLength;
                    // A run reaching the end needs a second colon, so the bytes of 1:0:0:0:0:0:0:0
                    // print as "1::".
                    if (combinedGroup == 16) {
                        buffer.append(':');
                    }
                } else {
                    if (combinedGroup > 0) {
                        buffer.append(':');
                    }
                    buffer.appendHex(((address[combinedGroup] & 255) << 8) | (address[combinedGroup + 1] & 255));
                    combinedGroup += 2;
                }
            }
            return buffer.build();
        }
        try {
            // IDN.toASCII throws IllegalArgumentException on invalid labels, which the catch maps
            // to null. Locale.US keeps lowercasing independent of the device locale.
            String ascii = IDN.toASCII(str).toLowerCase(Locale.US);
            if (ascii.isEmpty()) {
                return null;
            }
            // Reject control characters, non-ASCII and characters not allowed in a host
            for (int i = 0; i < ascii.length(); i++) {
                char c = ascii.charAt(i);
                // Control characters, DEL and above, and host delimiters such as '/', '@' and '%'
                // all make the host invalid.
                if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                    return null;
                }
            }
            return ascii;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * OR-ing offset and byteCount tests both for negativity at once. Comparing size - offset
     * avoids overflow of offset + byteCount. Size 10, offset 4 and count 7 throws because 6 < 7.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * No bounds checks: the caller must ensure both ranges fit, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    public static boolean arrayRangeEquals(byte[] aStart, int aStartByte, byte[] bStart, int bStartByte, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (aStart[i + aStartByte] != bStart[i + bStartByte]) {
                return false;
            }
        }
        return true;
    }

    /**
     * b is the next byte to fill, compress the byte index just after a "::" (-1 if none), and
     * groupOffset the start of the last hex group so it can be re-read as IPv4. Returns null on
     * any malformed input.
     */
    private static InetAddress decodeIpv6(String str, int pos, int limit) {
        byte[] bytes = new byte[16];
        int b = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // A ninth group is rejected here.
            if (b == bytes.length) {
                return null;
            }
            if (pos + 2 <= limit && str.regionMatches(pos, "::", 0, 2)) {
                if (compress != -1) {
                    return null;
                }
                pos += 2;
                // "::" reserves one zero group before compress, so it always stands for at least
                // one group. In "1:2:3:4:5:6:7::8", b reaches 16 at the "::" and the next group is
                // rejected.
                b += 2;
                compress = b;
                if (pos == limit) {
                    break;
                }
            } else if (b != 0) {
                if (str.regionMatches(pos, ":", 0, 1)) {
                    pos++;
                } else if (str.regionMatches(pos, ".", 0, 1)) {
                    // An embedded dotted-quad IPv4 address replaces the last group
                    int ipv4Start = b - 2;
                    int octetIndex = ipv4Start;
                    int octetPos = groupOffset;
                    boolean validSuffix = false;
                    parse:
                    while (true) {
                        if (octetPos >= limit) {
                            // Valid only when input ends after exactly four octets.
                            validSuffix = octetIndex == ipv4Start + 4;
                            break;
                        }
                        // No room left for another octet; validSuffix stays false.
                        if (octetIndex == bytes.length) {
                            break;
                        }
                        if (octetIndex != ipv4Start) {
                            if (str.charAt(octetPos) != '.') {
                                break;
                            }
                            octetPos++;
                        }
                        int octetEnd = octetPos;
                        int octet = 0;
                        while (octetEnd < limit) {
                            char charAt = str.charAt(octetEnd);
                            if (charAt < '0' || charAt > '9') {
                                break;
                            }
                            // Leading zeros are not allowed
                            if (octet == 0 && octetPos != octetEnd) {
                                // Rejects a digit after a leading zero, as in "01", while a lone
                                // "0" is accepted.
                                break parse;
                            }
                            octet = ((octet * 10) + charAt) - 48;
                            if (octet > 255) {
                                break parse;
                            }
                            octetEnd++;
                        }
                        // An empty octet, as in "1..2", makes the tail invalid.
                        if (octetEnd - octetPos == 0) {
                            break;
                        }
                        bytes[octetIndex] = (byte) octet;
                        octetIndex++;
                        octetPos = octetEnd;
                    }
                    if (!validSuffix) {
                        return null;
                    }
                    // Adds the second group the IPv4 tail occupies, on top of the one already
                    // counted.
                    b += 2;
                    break;
                } else {
                    return null;
                }
            }
            groupOffset = pos;
            int value = 0;
            for (; pos < limit; pos++) {
                int hexDigit = decodeHexDigit(str.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                value = (value << 4) + hexDigit;
            }
            int groupLength = pos - groupOffset;
            // Rejects an empty group and groups of five or more digits such as "12345".
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            bytes[b++] = (byte) ((value >>> 8) & 255);
            bytes[b++] = (byte) (value & 255);
        }
        if (b != bytes.length) {
            if (compress == -1) {
                return null;
            }
            // Moves the groups after "::" to the end and zero-fills the gap. For "1::2", bytes 4–5
            // move to 14–15 and bytes 4–13 become zero.
            System.arraycopy(bytes, compress, bytes, bytes.length - (b - compress), b - compress);
            Arrays.fill(bytes, compress, (bytes.length - b) + compress, (byte) 0);
        }
        try {
            // getByAddress fails only for illegal lengths, which cannot happen with 16 bytes.
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new AssertionError();
        }
    }

    /**
     * Returns 0–15 for a hex digit in either case, or -1 otherwise.
     */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 97) + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 65) + 10;
        }
        return -1;
    }
}
