// Stand-in for RongCloud IMKit 4.x io.rong.imkit.widget.provider.IContainerItemProvider: a view
// maker for a slot of a list row. MessageProvider<T> is a message template: it makes and fills the
// content view of one message content class (named by the subclass's @ProviderTag).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View v, int position, T content, UIMessage message);
    }
}
