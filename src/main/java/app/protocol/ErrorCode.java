/*
 * Lists protocol error codes, each carrying an integer sent as error_code.
 */
package app.protocol;

public enum ErrorCode {
    MESSAGE_POST_IT_NOT_SET(0);


    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    // looks the value up by its ordinal
    public static ErrorCode fromCode(int code) {

        for (ErrorCode error : ErrorCode.values()) {
            if (code == error.ordinal()) {
                return error;
            }
        }
        return null;
    }

}
