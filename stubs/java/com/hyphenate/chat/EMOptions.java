/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMOptions: client settings (kept, nothing more).
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean chatroomOwnerLeaveAllowed = true;
    private boolean autoAcceptGroupInvitation = true;
    private boolean autoDownloadThumbnail = true;
    private boolean autoTransferMessageAttachments = true;
    private boolean deleteMessagesAsExitGroup = true;

    public void allowChatroomOwnerLeave(boolean allowed) {
        this.chatroomOwnerLeaveAllowed = allowed;
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return chatroomOwnerLeaveAllowed;
    }

    /**
     * The SDK accepts group invitations automatically when this is true; here the value is only
     * stored.
     */
    public void setAutoAcceptGroupInvitation(boolean value) {
        this.autoAcceptGroupInvitation = value;
    }

    public boolean isAutoAcceptGroupInvitation() {
        return autoAcceptGroupInvitation;
    }

    public void setAutoDownloadThumbnail(boolean autoDownload) {
        this.autoDownloadThumbnail = autoDownload;
    }

    public boolean getAutodownloadThumbnail() {
        return autoDownloadThumbnail;
    }

    public void setAutoTransferMessageAttachments(boolean transfer) {
        this.autoTransferMessageAttachments = transfer;
    }

    public boolean getAutoTransferMessageAttachments() {
        return autoTransferMessageAttachments;
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
        this.deleteMessagesAsExitGroup = delete;
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return deleteMessagesAsExitGroup;
    }
}
