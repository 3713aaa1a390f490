/*
 * Picks the largest unit that keeps the value at 1 or more: 1536 bytes gives "1.5K", and 5 GiB
 * gives "5.00G"; negative counts print as bytes.
 */
package evtatro.bjkyzh.yxpt.util;

import java.util.Locale;

/**
 * Formats a byte count for the download list: B, K, M or G.
 */
public class SizeFormatter {

    public String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024f);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fG", bytes / (1024f * 1024f * 1024f));
    }
}
