// Stand-in for RongCloud IMKit 4.x io.rong.imkit.InputBar: only its Style enum, which says which
// parts of the input bar show: the voice/keyboard switch, the input container, the plugin button.
package io.rong.imkit;

public class InputBar {
    public enum Style {
        STYLE_SWITCH_CONTAINER_EXTENSION,
        STYLE_SWITCH_CONTAINER,
        STYLE_CONTAINER_EXTENSION,
        STYLE_CONTAINER;

        boolean hasSwitch() {
            return this == STYLE_SWITCH_CONTAINER_EXTENSION || this == STYLE_SWITCH_CONTAINER;
        }

        boolean hasExtension() {
            return this == STYLE_SWITCH_CONTAINER_EXTENSION || this == STYLE_CONTAINER_EXTENSION;
        }
    }
}
