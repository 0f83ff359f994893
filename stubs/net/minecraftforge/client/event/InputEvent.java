// Stand-in for net.minecraftforge.client.event.InputEvent (Forge 47): only what yourmod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int action;

        /**
         * Only the action is kept, while Forge's event also exposes the key, scan code and
         * modifiers.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.action = action;
        }

        public int getAction() { return action; }
    }

    /** Pre comes before the game handles the button (cancelling it stops that and Post), Post after it. */
    public abstract static class MouseButton extends InputEvent {
        private final int button, action;

        protected MouseButton(int button, int action, int modifiers) {
            this.button = button;
            this.action = action;
        }

        public int getButton() { return button; }

        public int getAction() { return action; }

        public static class Pre extends MouseButton {
            public Pre(int button, int action, int modifiers) { super(button, action, modifiers); }
        }

        public static class Post extends MouseButton {
            public Post(int button, int action, int modifiers) { super(button, action, modifiers); }
        }
    }
}
