// Stand-in for the app-update library's MD5 check listener (the library is served by no reachable registry).
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean isMatch);
}
