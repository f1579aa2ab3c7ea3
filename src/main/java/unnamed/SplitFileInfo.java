/*
 * Value pairing a split file with its split id, with equality, hashing and text all built from
 * both fields.
 */
package unnamed;

import java.io.File;

public final class SplitFileInfo {
    public File splitFile;
    public String splitId;

    /**
     * A null splitId throws NullPointerException; splitFile may be null, but then equals and
     * hashCode throw.
     */
    public SplitFileInfo(File file, String str) {
        this.splitFile = file;
        if (str != null) {
            this.splitId = str;
            return;
        }
        throw new NullPointerException("Null splitId");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SplitFileInfo)) {
            return false;
        }
        SplitFileInfo other = (SplitFileInfo) obj;
        if (!this.splitFile.equals(other.splitFile) || !this.splitId.equals(other.splitId)) {
            return false;
        }
        return true;
    }

    /**
     * Leaves both fields null; toString needs splitId set, and equals and hashCode need both
     * fields set.
     */
    public SplitFileInfo() {}

    @Override
    public int hashCode() {
        return ((this.splitFile.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.splitFile);
        String str = this.splitId;
        // 35 is the length of the fixed text: 24 for "SplitFileInfo{splitFile=", 10 for ",
        // splitId=" and 1 for the closing brace.
        StringBuilder sb = new StringBuilder(valueOf.length() + 35 + str.length());
        StringUtils.appendFour(sb,"SplitFileInfo{splitFile=", valueOf, ", splitId=", str);
        sb.append("}");
        return sb.toString();
    }


}
