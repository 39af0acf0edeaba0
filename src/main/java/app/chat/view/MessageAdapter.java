/*
 * Shows chat messages from a shared list of ChatRecord in a RecyclerView. Each row inflates one
 * layout that holds both a sent variant and a received variant. Binding first hides every part,
 * then shows the text or image parts and the sent or received side, chosen by messageType and by
 * whether from matches the stored userid. Tapping an image opens a full-screen dialog with the
 * media, the time and the sender. The context field is set by each view holder's constructor, so d
 * and showImageDialog depend on at least one holder having been created.
 */
package app.chat.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatRecord;
import app.preferences.PrefsHelper;

import c.d.a.t;

import com.lordevan.enjoychat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.d_2 {
    /**
     * Sender label shown in the preview dialog for received images; it stays empty unless set from
     * outside.
     */
    public String senderLabel = "";
    public Context context;
    /**
     * Held by reference, so a() and d read whatever the owner has put into the list at that
     * moment.
     */
    public List<ChatRecord> messages;


    public MessageAdapter(List<ChatRecord> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.message_single_layout2, parent, false);
        c.c.d.n.i.b().c();

        return new MessageViewHolder(v);
    }

    @Override
    public void d(final RecyclerView.z holder, int position) {
        final MessageViewHolder holder1 = (MessageViewHolder) holder;
        final ChatRecord chat = messages.get(position);
        final String from_user = chat.from;
        String message_type = chat.messageType;
        final long time = chat.timestamp;

        final Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(time);
        // Messages from other days show month, day and time; messages from today show only the
        // time.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, h:mm aa");
        if (DateUtils.isToday(time)) {
            formatter = new SimpleDateFormat("h:mm aa");
        }
        final String newTime = formatter.format(calendar.getTime());

        // Every part is hidden first because a reused holder still shows the state of the row it
        // last displayed.
        holder1.sentLayout.setVisibility(View.GONE);
        holder1.receivedLayout.setVisibility(View.GONE);
        holder1.receivedText.setVisibility(View.GONE);
        holder1.sentText.setVisibility(View.GONE);
        holder1.receivedImage.setVisibility(View.GONE);
        holder1.sentImage.setVisibility(View.GONE);

        // Only the exact type "text" counts as text; any other type, not just image, takes the
        // image branch and loads thumbMediaUrl.
        if (message_type.equals("text")) {
            holder1.receivedText.setVisibility(View.VISIBLE);
            // Both text views are made visible, but only the matching outer layout is shown, so
            // the text on the other side stays hidden with its parent.
            holder1.sentText.setVisibility(View.VISIBLE);
            // userid is read from preferences on every bind; a message whose from equals it is
            // drawn on the sent side.
            if (from_user.equals(PrefsHelper.getString(context, "userid"))) {
                holder1.sentLayout.setVisibility(View.VISIBLE);
                holder1.sentTime.setText(newTime);
                holder1.sentText.setText(chat.message);
            } else {
                holder1.receivedLayout.setVisibility(View.VISIBLE);
                holder1.receivedTime.setText(newTime);
                holder1.receivedText.setText(chat.message);
            }
        } else {
            holder1.receivedImage.setVisibility(View.VISIBLE);
            holder1.sentImage.setVisibility(View.VISIBLE);
            if (from_user.equals(PrefsHelper.getString(context, "userid"))) {
                holder1.sentLayout.setVisibility(View.VISIBLE);
                holder1.sentTime.setText(newTime);
                t.f(context).d(chat.thumbMediaUrl).b(holder1.sentImage, null);
            } else {
                holder1.receivedLayout.setVisibility(View.VISIBLE);
                holder1.receivedTime.setText(newTime);
                t.f(context).d(chat.thumbMediaUrl).b(holder1.receivedImage, null);
            }
        }
        // Listeners are set on both image views on every bind, replacing the previous ones, so a
        // tap always opens the record currently bound to the row.
        holder1.receivedImage.setOnClickListener(view -> {
            String s = chat.mediaUrl;
            // An empty media_url falls back to the thumbnail for the full-size preview.
            if (s.equals("")) {
                s = chat.thumbMediaUrl;
            }
            showImageDialog(s, newTime, senderLabel);
        });

        holder1.sentImage.setOnClickListener(view -> {
            String s = chat.mediaUrl;
            if (s.equals("")) {
                s = chat.thumbMediaUrl;
            }
            // Your own images are labelled You in the preview; received ones use senderLabel.
            showImageDialog(s, newTime, "You");
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showImageDialog(String imageUrl, String time, String from) {
        // Uses the context field, which is null until the first MessageViewHolder has been
        // created.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.image_preview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        // Touching outside does not close the preview; the back arrow closes it through
        // DismissOnClickListener.
        dialog.setCanceledOnTouchOutside(false);
        final ImageView previewImage = dialog.findViewById(R.id.previewImage);
        final TextView timeView = dialog.findViewById(R.id.textView5);
        final TextView senderView = dialog.findViewById(R.id.textView3);
        final ImageView cancel = dialog.findViewById(R.id.circleImageView);
        cancel.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_arrow_back_24));
        t.f(context).d(imageUrl).b(previewImage, null);
        timeView.setText(time);
        senderView.setText(from);
        cancel.setOnClickListener(new DismissOnClickListener(dialog));
    }

    @Override
    public int a() {
        return messages.size();
    }

    public class MessageViewHolder extends RecyclerView.z {
        public TextView receivedText;
        public ImageView receivedImage;
        public TextView receivedTime;
        public TextView sentText;
        public ImageView sentImage;
        public TextView sentTime;
        public RelativeLayout sentLayout;
        public RelativeLayout receivedLayout;


        public MessageViewHolder(View v) {
            super(v);
            // Each new holder overwrites the adapter's single context field with the context of
            // its own view.
            context = v.getContext();
            receivedText = v.findViewById(R.id.message_text_layout);
            receivedImage = v.findViewById(R.id.message_image_layout);
            sentImage = v.findViewById(R.id.message_image_layout2);
            // Text and image widths are capped at 70% of the screen width; for example, a
            // 1000-pixel-wide screen caps them at (int)(1000 * 0.7) = 700 pixels.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            receivedText.setMaxWidth((int) (screenWidth * 0.7));
            receivedTime = v.findViewById(R.id.time_text_layout);
            sentText = v.findViewById(R.id.message_text_layout2);
            sentText.setMaxWidth((int) (screenWidth * 0.7));
            sentTime = v.findViewById(R.id.time_text_layout2);
            receivedLayout = v.findViewById(R.id.reci_msg);
            sentLayout = v.findViewById(R.id.from_msg);
            receivedImage.setMaxWidth((int) (screenWidth * 0.7));
            sentImage.setMaxWidth((int) (screenWidth * 0.7));
        }
    }
}
