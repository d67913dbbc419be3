/*
 * Holds an API result's numeric code and its status, detail and message strings. The fields are
 * public, so the setters and direct field writes change the same values.
 */
package dralelia.creditmate.utils;

public final class ApiStatus
{
    public int code;
    public String status;
    public String detail;
    public String message;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * The message field has a setter but no getter, so readers use the public field.
     */
    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

}
