// Stand-in for the app-update library's dialog settings (the library is served by no reachable registry).
package model;

public class UiConfig {
    private String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
