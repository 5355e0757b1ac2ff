/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import java.util.List;

/**
 * Receiver of the IM events. Every callback has an empty body, so a listener overrides only those it
 * needs. GotyeAPI calls them on the main thread.
 */
public class GotyeDelegate {
    public void onLogin(int code, GotyeUser loginUser) {
    }

    public void onLogout(int code) {
    }

    public void onModifyUserInfo(int code, GotyeUser user) {
    }

    public void onSearchUserList(int code, int pagerIndex, List<GotyeUser> curPageList,
            List<GotyeUser> mList) {
    }

    public void onGetFriendList(int code, List<GotyeUser> mList) {
    }

    public void onGetBlockedList(int code, List<GotyeUser> mList) {
    }

    public void onAddFriend(int code, GotyeUser user) {
    }

    public void onRemoveFriend(int code, GotyeUser user) {
    }

    public void onAddBlocked(int code, GotyeUser user) {
    }

    public void onRemoveBlocked(int code, GotyeUser user) {
    }

    public void onGetUserDetail(int code, GotyeUser user) {
    }

    public void onGetGroupDetail(int code, GotyeGroup group) {
    }

    public void onDownloadMedia(int code, GotyeMedia media) {
    }

    public void onGetRoomList(int code, int pageIndex, List<GotyeRoom> curPageList,
            List<GotyeRoom> allList) {
    }

    public void onEnterRoom(int code, GotyeRoom room) {
    }

    public void onLeaveRoom(int code, GotyeRoom room) {
    }

    public void onGetRoomMemberList(int code, GotyeRoom room, int pageIndex,
            List<GotyeUser> currentPageMembers, List<GotyeUser> totalMembers) {
    }

    public void onSearchGroupList(int code, int pageIndex, List<GotyeGroup> curList,
            List<GotyeGroup> mList) {
    }

    public void onGetGroupList(int code, List<GotyeGroup> grouplist) {
    }

    public void onGetGroupMemberList(int code, GotyeGroup group, int pagerIndex,
            List<GotyeUser> curList, List<GotyeUser> allList) {
    }

    public void onCreateGroup(int code, GotyeGroup group) {
    }

    public void onDismissGroup(int code, GotyeGroup group) {
    }

    public void onModifyGroupInfo(int code, GotyeGroup group) {
    }

    public void onJoinGroup(int code, GotyeGroup group) {
    }

    public void onLeaveGroup(int code, GotyeGroup group) {
    }

    public void onKickoutGroupMember(int code, GotyeGroup group, GotyeUser kickedMember) {
    }

    public void onChangeGroupOwner(int code, GotyeGroup group, GotyeUser newOwner) {
    }

    public void onUserJoinGroup(GotyeGroup group, GotyeUser user) {
    }

    public void onUserLeaveGroup(GotyeGroup group, GotyeUser user) {
    }

    public void onUserDismissGroup(GotyeGroup group, GotyeUser user) {
    }

    public void onUserKickedFromGroup(GotyeGroup group, GotyeUser kicked, GotyeUser actor) {
    }

    public void onReceiveNotify(GotyeNotify notify) {
    }

    public void onSendMessage(int code, GotyeMessage message) {
    }

    public void onStartTalk(int code, boolean isrealtime, int targetType, GotyeChatTarget target) {
    }

    public void onStopTalk(int code, GotyeMessage message, boolean isrealtime) {
    }

    public void onDownloadMediaInMessage(int code, GotyeMessage message) {
    }

    public void onGetMessageList(int code, int totalCount) {
    }

    public void onReceiveMessage(GotyeMessage message) {
    }

    public void onPlaying(int code, int position) {
    }

    public void onPlayStart(int code, GotyeMessage message) {
    }

    public void onPlayStop(int code) {
    }
}
