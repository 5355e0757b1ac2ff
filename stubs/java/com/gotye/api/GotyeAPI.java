/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM client of the process, working against the in-process server (ImServer). One user at a
 * time is logged in; results and events reach the listeners on the main thread, posted to a
 * main-looper Handler. Codes: 0 success, 1 bad argument, 2 not logged in, 3 not found, 4 not allowed.
 */
public class GotyeAPI {

    private static final int OK = ImServer.CODE_OK;
    private static final int INVALID = ImServer.CODE_INVALID_ARGUMENT;
    private static final int NOT_LOGGED_IN = ImServer.CODE_NOT_LOGGED_IN;
    private static final int NOT_FOUND = ImServer.CODE_NOT_FOUND;
    private static final int NOT_ALLOWED = ImServer.CODE_NOT_ALLOWED;

    /** What isOnline answers. */
    private static final int STATUS_OFFLINE = 0;
    private static final int STATUS_ONLINE = 1;

    /** Tokens of the delayed work that stopTalk and stopPlay cancel. */
    private static final Object TALK_TOKEN = new Object();
    private static final Object PLAY_TOKEN = new Object();

    private static GotyeAPI instance = null;

    private final List<GotyeDelegate> listeners = new ArrayList<GotyeDelegate>();
    private Context context;
    private String appKey;
    private Handler handler;
    private GotyeUser loginUser;

    /** Conversation keys of the active sessions: what arrives in them is read at once. */
    private final Set<String> activeSessions = new HashSet<String>();
    /** Number of messages getMessageList shows per conversation key. */
    private final Map<String, Integer> shown = new HashMap<String, Integer>();
    private int readIncrement = 10;
    /** Kept for the caller; local store and server are one here, so nothing is requested by pages. */
    private int requestIncrement = 10;
    /** Target types whose texts the caller asked to filter; the stand-in has no word list to apply. */
    private final Set<GotyeChatTargetType> textFilters = EnumSet.noneOf(GotyeChatTargetType.class);

    private final List<GotyeUser> userSearch = new ArrayList<GotyeUser>();
    private List<GotyeUser> userSearchPage = new ArrayList<GotyeUser>();
    private final List<GotyeGroup> groupSearch = new ArrayList<GotyeGroup>();
    private List<GotyeGroup> groupSearchPage = new ArrayList<GotyeGroup>();
    private final List<GotyeRoom> localRooms = new ArrayList<GotyeRoom>();

    private GotyeChatTarget talkTarget;
    private boolean talkRealtime;
    private long talkStart;
    private int talkMaxMs;
    private GotyeMessage playing;

    private GotyeAPI() {
    }

    public static synchronized GotyeAPI getInstance() {
        if (instance == null) {
            instance = new GotyeAPI();
        }
        return instance;
    }

    static synchronized GotyeAPI current() {
        return instance;
    }

    /**
     * Starts the client as at process start: keeps the context and key, and forgets listeners, the
     * logged-in user and what was shown. The server's store is kept.
     */
    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        endLiveState();
        loginUser = null;
        listeners.clear();
        shown.clear();
        clearSearches();
    }

    public void addListener(GotyeDelegate listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GotyeDelegate listener) {
        listeners.remove(listener);
    }

    // ------------------------------------------------------------------ delivery

    private Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private void fire(ImServer.Event event) {
        for (GotyeDelegate listener : new ArrayList<GotyeDelegate>(listeners)) {
            event.fire(listener);
        }
    }

    private void post(final ImServer.Event event) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                fire(event);
            }
        });
    }

    private void postLater(final ImServer.Event event, Object token, long delayMs) {
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                fire(event);
            }
        }, token, SystemClock.uptimeMillis() + delayMs);
    }

    boolean isLoggedInAs(String name) {
        return loginUser != null && loginUser.getName().equals(name);
    }

    /** Hands the logged-in user a message, notify or group event from the server. */
    void dispatch(Object item) {
        if (item instanceof GotyeMessage) {
            final GotyeMessage message = (GotyeMessage) item;
            if (activeSessions.contains(keyOfIncoming(message))) {
                message.setStatus(GotyeMessageStatus.GotyeMessageStatusRead);
            }
            post(d -> d.onReceiveMessage(message));
        } else if (item instanceof GotyeNotify) {
            final GotyeNotify notify = (GotyeNotify) item;
            post(d -> d.onReceiveNotify(notify));
        } else {
            post((ImServer.Event) item);
        }
    }

    private String keyOfIncoming(GotyeMessage message) {
        GotyeChatTarget receiver = message.getReceiver();
        return receiver.type == GotyeChatTargetType.GotyeChatTargetTypeUser
                ? ImServer.conversationKey(loginUser.getName(), message.getSender())
                : ImServer.conversationKey(loginUser.getName(), receiver);
    }

    /** Leaves the rooms and stops the recording and the playing of the user logged in now. */
    private void endLiveState() {
        handler().removeCallbacksAndMessages(TALK_TOKEN);
        handler().removeCallbacksAndMessages(PLAY_TOKEN);
        talkTarget = null;
        playing = null;
        activeSessions.clear();
        if (loginUser != null) {
            for (ImServer.Room room : ImServer.ROOMS) {
                room.members.remove(loginUser.getName());
            }
        }
    }

    private void clearSearches() {
        userSearch.clear();
        userSearchPage = new ArrayList<GotyeUser>();
        groupSearch.clear();
        groupSearchPage = new ArrayList<GotyeGroup>();
        localRooms.clear();
    }

    private String me() {
        return loginUser.getName();
    }

    // ------------------------------------------------------------------ login

    /** Any account name logs in (the stand-in's server keeps no IM passwords). */
    public void login(String account, String password) {
        if (account == null || account.trim().isEmpty()) {
            post(d -> d.onLogin(INVALID, null));
            return;
        }
        endLiveState();
        if (loginUser != null && !loginUser.getName().equals(account)) {
            shown.clear();
            clearSearches();
        }
        loginUser = ImServer.user(account);
        final GotyeUser user = loginUser;
        post(d -> d.onLogin(OK, user));
    }

    public void logout() {
        if (loginUser == null) {
            post(d -> d.onLogout(NOT_LOGGED_IN));
            return;
        }
        endLiveState();
        loginUser = null;
        shown.clear();
        clearSearches();
        post(d -> d.onLogout(OK));
    }

    /** 1 while a user is logged in, 0 otherwise. */
    public int isOnline() {
        return loginUser != null ? STATUS_ONLINE : STATUS_OFFLINE;
    }

    // ------------------------------------------------------------------ users, friends, blocked

    public void reqModifyUserInfo(final GotyeUser user, String headImgPath) {
        final int code = loginUser == null ? NOT_LOGGED_IN
                : user == null ? INVALID : !user.getName().equals(me()) ? NOT_ALLOWED : OK;
        if (code == OK) {
            loginUser.headImgPath = headImgPath;
        }
        final GotyeUser answer = code == OK ? loginUser : user;
        post(d -> d.onModifyUserInfo(code, answer));
    }

    public void resetUserSearch() {
        userSearch.clear();
        userSearchPage = new ArrayList<GotyeUser>();
    }

    public List<GotyeUser> getLocalUserSearchList() {
        return new ArrayList<GotyeUser>(userSearch);
    }

    public List<GotyeUser> getLocalUserSearchCurPageList() {
        return new ArrayList<GotyeUser>(userSearchPage);
    }

    /** Searches known users by name; nick name and gender are not kept by the stand-in. */
    public int reqSearchUserList(final int pageIndex, String userName, String nickName,
            GotyeUserGender gender) {
        if (loginUser == null) {
            final List<GotyeUser> all = getLocalUserSearchList();
            post(d -> d.onSearchUserList(NOT_LOGGED_IN, pageIndex, new ArrayList<GotyeUser>(), all));
            return NOT_LOGGED_IN;
        }
        userSearchPage = ImServer.page(ImServer.searchUsers(userName), pageIndex);
        for (GotyeUser user : userSearchPage) {
            if (ImServer.indexOfUser(userSearch, user.getName()) < 0) {
                userSearch.add(user);
            }
        }
        final List<GotyeUser> page = getLocalUserSearchCurPageList();
        final List<GotyeUser> all = getLocalUserSearchList();
        post(d -> d.onSearchUserList(OK, pageIndex, page, all));
        return OK;
    }

    public List<GotyeUser> getLocalFriendList() {
        return loginUser == null ? new ArrayList<GotyeUser>()
                : new ArrayList<GotyeUser>(ImServer.listOf(ImServer.FRIENDS, me()));
    }

    public void reqFriendList() {
        final int code = loginUser == null ? NOT_LOGGED_IN : OK;
        final List<GotyeUser> list = getLocalFriendList();
        post(d -> d.onGetFriendList(code, list));
    }

    public List<GotyeUser> getLocalBlockedList() {
        return loginUser == null ? new ArrayList<GotyeUser>()
                : new ArrayList<GotyeUser>(ImServer.listOf(ImServer.BLOCKED, me()));
    }

    public void reqBlockedList() {
        final int code = loginUser == null ? NOT_LOGGED_IN : OK;
        final List<GotyeUser> list = getLocalBlockedList();
        post(d -> d.onGetBlockedList(code, list));
    }

    /** Adds to (add true) or removes from one of the logged-in user's lists; answers the code. */
    private int changeList(Map<String, List<GotyeUser>> lists, GotyeUser user, boolean add) {
        if (loginUser == null) {
            return NOT_LOGGED_IN;
        }
        if (user == null || user.getName() == null) {
            return INVALID;
        }
        List<GotyeUser> list = ImServer.listOf(lists, me());
        int index = ImServer.indexOfUser(list, user.getName());
        if (add) {
            if (index < 0) {
                list.add(ImServer.user(user.getName()));
            }
            return OK;
        }
        if (index < 0) {
            return NOT_FOUND;
        }
        list.remove(index);
        return OK;
    }

    public void reqAddFriend(final GotyeUser user) {
        final int code = changeList(ImServer.FRIENDS, user, true);
        post(d -> d.onAddFriend(code, user));
    }

    public void reqRemoveFriend(final GotyeUser user) {
        final int code = changeList(ImServer.FRIENDS, user, false);
        post(d -> d.onRemoveFriend(code, user));
    }

    public void reqAddBlocked(final GotyeUser user) {
        final int code = changeList(ImServer.BLOCKED, user, true);
        post(d -> d.onAddBlocked(code, user));
    }

    public void reqRemoveBlocked(final GotyeUser user) {
        final int code = changeList(ImServer.BLOCKED, user, false);
        post(d -> d.onRemoveBlocked(code, user));
    }

    /**
     * The known user of the target's name (null when unknown); answers onGetUserDetail when asked to
     * request it or when it is unknown.
     */
    public GotyeUser getUserDetail(GotyeChatTarget target, boolean forceRequest) {
        final GotyeUser user = target == null ? null : ImServer.findUser(target.getName());
        if (forceRequest || user == null) {
            final int code = target == null ? INVALID : user == null ? NOT_FOUND : OK;
            final GotyeUser answer = user != null ? user
                    : target instanceof GotyeUser ? (GotyeUser) target : null;
            post(d -> d.onGetUserDetail(code, answer));
        }
        return user;
    }

    /** Fetches the media's URL (or takes a local file) and answers onDownloadMedia. */
    public void downloadMedia(final GotyeMedia media) {
        if (media == null || media.url == null || media.url.isEmpty()) {
            post(d -> d.onDownloadMedia(INVALID, media));
            return;
        }
        if (new File(media.url).isFile()) {
            media.path = media.url;
            post(d -> d.onDownloadMedia(OK, media));
            return;
        }
        final File dir = context != null ? context.getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = OK;
                File file = new File(dir, "im_media_" + Integer.toHexString(media.url.hashCode()));
                try (InputStream in = new URL(media.url).openStream();
                        OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    media.path = file.getPath();
                } catch (IOException e) {
                    code = NOT_FOUND;
                }
                final int result = code;
                post(d -> d.onDownloadMedia(result, media));
            }
        }).start();
    }

    // ------------------------------------------------------------------ rooms

    public GotyeRoom getRoomDetail(GotyeChatTarget target) {
        ImServer.Room room = ImServer.findRoom(target);
        return room == null ? null : room.room;
    }

    public List<GotyeRoom> getLocalRoomList() {
        return new ArrayList<GotyeRoom>(localRooms);
    }

    public void clearLocalRoomList() {
        localRooms.clear();
    }

    /** One page of the rooms the server keeps; it is added to the local room list. */
    public void reqRoomList(final int pageIndex) {
        if (loginUser == null) {
            final List<GotyeRoom> all = getLocalRoomList();
            post(d -> d.onGetRoomList(NOT_LOGGED_IN, pageIndex, new ArrayList<GotyeRoom>(), all));
            return;
        }
        List<GotyeRoom> rooms = new ArrayList<GotyeRoom>();
        for (ImServer.Room room : ImServer.ROOMS) {
            rooms.add(room.room);
        }
        final List<GotyeRoom> page = ImServer.page(rooms, pageIndex);
        for (GotyeRoom room : page) {
            if (!localRooms.contains(room)) {
                localRooms.add(room);
            }
        }
        final List<GotyeRoom> all = getLocalRoomList();
        post(d -> d.onGetRoomList(OK, pageIndex, page, all));
    }

    /** Enters a room; the server keeps a room from its first entry. */
    public void enterRoom(final GotyeRoom room) {
        if (loginUser == null || room == null) {
            post(d -> d.onEnterRoom(loginUser == null ? NOT_LOGGED_IN : INVALID, room));
            return;
        }
        ImServer.Room kept = ImServer.findRoom(room);
        if (kept == null) {
            room.id = ImServer.newId();
            kept = new ImServer.Room(room);
            ImServer.ROOMS.add(kept);
        }
        if (!kept.members.contains(me())) {
            kept.members.add(me());
        }
        final GotyeRoom answer = kept.room;
        post(d -> d.onEnterRoom(OK, answer));
    }

    public void leaveRoom(final GotyeRoom room) {
        ImServer.Room kept = ImServer.findRoom(room);
        final int code = loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND
                : !kept.members.remove(me()) ? NOT_ALLOWED : OK;
        post(d -> d.onLeaveRoom(code, room));
    }

    public void reqRoomMemberList(final GotyeRoom room, final int pageIndex) {
        ImServer.Room kept = ImServer.findRoom(room);
        final int code = loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND : OK;
        final List<GotyeUser> all = new ArrayList<GotyeUser>();
        if (code == OK) {
            for (String name : kept.members) {
                all.add(ImServer.user(name));
            }
        }
        final List<GotyeUser> page = ImServer.page(all, pageIndex);
        post(d -> d.onGetRoomMemberList(code, room, pageIndex, page, all));
    }

    public boolean isInRoom(GotyeRoom room) {
        ImServer.Room kept = ImServer.findRoom(room);
        return loginUser != null && kept != null && kept.members.contains(me());
    }

    /** No room carries live voice here. */
    public boolean supportRealtime(GotyeRoom room) {
        return false;
    }

    // ------------------------------------------------------------------ groups

    public void resetGroupSearch() {
        groupSearch.clear();
        groupSearchPage = new ArrayList<GotyeGroup>();
    }

    public List<GotyeGroup> getLocalGroupSearchList() {
        return new ArrayList<GotyeGroup>(groupSearch);
    }

    public List<GotyeGroup> getLocalGroupSearchCurPageList() {
        return new ArrayList<GotyeGroup>(groupSearchPage);
    }

    /** Searches the kept groups whose name contains the given text. */
    public void reqSearchGroup(String groupName, final int pageIndex) {
        if (loginUser == null) {
            final List<GotyeGroup> all = getLocalGroupSearchList();
            post(d -> d.onSearchGroupList(NOT_LOGGED_IN, pageIndex, new ArrayList<GotyeGroup>(), all));
            return;
        }
        List<GotyeGroup> found = new ArrayList<GotyeGroup>();
        for (ImServer.Group group : ImServer.GROUPS) {
            String name = group.group.getName();
            if (groupName == null || groupName.isEmpty()
                    || (name != null && name.contains(groupName))) {
                found.add(group.group);
            }
        }
        groupSearchPage = ImServer.page(found, pageIndex);
        for (GotyeGroup group : groupSearchPage) {
            if (!groupSearch.contains(group)) {
                groupSearch.add(group);
            }
        }
        final List<GotyeGroup> page = getLocalGroupSearchCurPageList();
        final List<GotyeGroup> all = getLocalGroupSearchList();
        post(d -> d.onSearchGroupList(OK, pageIndex, page, all));
    }

    /** The groups the logged-in user is a member of. */
    public List<GotyeGroup> getLocalGroupList() {
        List<GotyeGroup> groups = new ArrayList<GotyeGroup>();
        if (loginUser != null) {
            for (ImServer.Group group : ImServer.GROUPS) {
                if (group.members.contains(me())) {
                    groups.add(group.group);
                }
            }
        }
        return groups;
    }

    public void reqGroupList() {
        final int code = loginUser == null ? NOT_LOGGED_IN : OK;
        final List<GotyeGroup> groups = getLocalGroupList();
        post(d -> d.onGetGroupList(code, groups));
    }

    /** The kept group (null when unknown); answers onGetGroupDetail when asked to or when unknown. */
    public GotyeGroup getGroupDetail(GotyeChatTarget target, boolean forceRequest) {
        ImServer.Group kept = ImServer.findGroup(target);
        final GotyeGroup group = kept == null ? null : kept.group;
        if (forceRequest || group == null) {
            final int code = target == null ? INVALID : group == null ? NOT_FOUND : OK;
            final GotyeGroup answer = group != null ? group
                    : target instanceof GotyeGroup ? (GotyeGroup) target : null;
            post(d -> d.onGetGroupDetail(code, answer));
        }
        return group;
    }

    public void reqGroupMemberList(final GotyeGroup group, final int pageIndex) {
        ImServer.Group kept = ImServer.findGroup(group);
        final int code = loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND : OK;
        final List<GotyeUser> all = new ArrayList<GotyeUser>();
        if (code == OK) {
            for (String name : kept.members) {
                all.add(ImServer.user(name));
            }
        }
        final List<GotyeUser> page = ImServer.page(all, pageIndex);
        post(d -> d.onGetGroupMemberList(code, group, pageIndex, page, all));
    }

    /** Keeps a new group owned by the logged-in user; the group object gets its id. */
    public void createGroup(final GotyeGroup group, String iconPath) {
        final int code = loginUser == null ? NOT_LOGGED_IN
                : group == null || group.getName() == null ? INVALID : OK;
        if (code == OK) {
            group.id = ImServer.newId();
            group.iconPath = iconPath;
            ImServer.GROUPS.add(new ImServer.Group(group, me()));
        }
        post(d -> d.onCreateGroup(code, group));
    }

    /** Code of an owner's operation on a group: OK when the logged-in user owns it. */
    private int ownerCode(ImServer.Group kept) {
        return loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND
                : !kept.owner.equals(me()) ? NOT_ALLOWED : OK;
    }

    /** Gives an event to every member of the group but the one acting. */
    private void groupEvent(ImServer.Group kept, String actor, ImServer.Event event) {
        for (String name : new ArrayList<String>(kept.members)) {
            if (!name.equals(actor)) {
                ImServer.deliver(name, event);
            }
        }
    }

    public void dismissGroup(final GotyeGroup group) {
        final ImServer.Group kept = ImServer.findGroup(group);
        final int code = ownerCode(kept);
        if (code == OK) {
            ImServer.GROUPS.remove(kept);
            final GotyeUser actor = loginUser;
            groupEvent(kept, me(), d -> d.onUserDismissGroup(kept.group, actor));
        }
        post(d -> d.onDismissGroup(code, group));
    }

    public void reqModifyGroupInfo(final GotyeGroup group, String imagePath) {
        final ImServer.Group kept = ImServer.findGroup(group);
        final int code = ownerCode(kept);
        if (code == OK) {
            if (group.getName() != null) {
                kept.group.name = group.getName();
            }
            if (imagePath != null) {
                kept.group.iconPath = imagePath;
            }
        }
        final GotyeGroup answer = code == OK ? kept.group : group;
        post(d -> d.onModifyGroupInfo(code, answer));
    }

    public void joinGroup(final GotyeGroup group) {
        final ImServer.Group kept = ImServer.findGroup(group);
        final int code = loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND : OK;
        if (code == OK && !kept.members.contains(me())) {
            kept.members.add(me());
            final GotyeUser joined = loginUser;
            groupEvent(kept, me(), d -> d.onUserJoinGroup(kept.group, joined));
        }
        post(d -> d.onJoinGroup(code, group));
    }

    /** Leaves a group; an owner hands it to the next member, and the last member ends it. */
    public void leaveGroup(final GotyeGroup group) {
        final ImServer.Group kept = ImServer.findGroup(group);
        final int code = loginUser == null ? NOT_LOGGED_IN : kept == null ? NOT_FOUND
                : !kept.members.contains(me()) ? NOT_ALLOWED : OK;
        if (code == OK) {
            kept.members.remove(me());
            if (kept.members.isEmpty()) {
                ImServer.GROUPS.remove(kept);
            } else if (kept.owner.equals(me())) {
                kept.owner = kept.members.get(0);
            }
            final GotyeUser left = loginUser;
            groupEvent(kept, me(), d -> d.onUserLeaveGroup(kept.group, left));
        }
        post(d -> d.onLeaveGroup(code, group));
    }

    public void kickoutGroupMember(final GotyeGroup group, final GotyeUser member) {
        final ImServer.Group kept = ImServer.findGroup(group);
        int check = ownerCode(kept);
        if (check == OK && (member == null || member.getName().equals(me()))) {
            check = INVALID;
        } else if (check == OK && !kept.members.contains(member.getName())) {
            check = NOT_FOUND;
        }
        final int code = check;
        if (code == OK) {
            final GotyeUser actor = loginUser;
            final GotyeUser kicked = ImServer.user(member.getName());
            groupEvent(kept, me(), d -> d.onUserKickedFromGroup(kept.group, kicked, actor));
            kept.members.remove(member.getName());
        }
        post(d -> d.onKickoutGroupMember(code, group, member));
    }

    public void changeGroupowner(final GotyeGroup group, final GotyeUser user) {
        final ImServer.Group kept = ImServer.findGroup(group);
        int check = ownerCode(kept);
        if (check == OK && (user == null || !kept.members.contains(user.getName()))) {
            check = user == null ? INVALID : NOT_FOUND;
        }
        final int code = check;
        if (code == OK) {
            kept.owner = user.getName();
        }
        post(d -> d.onChangeGroupOwner(code, group, user));
    }

    /** Sends a notify from the logged-in user to one user, about a group. */
    private void sendNotify(String receiver, GotyeGroup group, GotyeNotifyType type, String text) {
        GotyeNotify notify = new GotyeNotify();
        notify.setFrom(group);
        notify.setSender(loginUser);
        notify.setReceiver(ImServer.user(receiver));
        notify.setDate(System.currentTimeMillis());
        notify.setText(text);
        notify.setType(type);
        notify.assignDbID(ImServer.newId());
        ImServer.deliver(receiver, notify);
    }

    /** A member invites a user: the user gets a notify (joining is then joinGroup). */
    public int inviteUserToGroup(GotyeUser user, GotyeGroup group, String inviteMessage) {
        ImServer.Group kept = ImServer.findGroup(group);
        if (loginUser == null) {
            return NOT_LOGGED_IN;
        }
        if (user == null || kept == null) {
            return user == null ? INVALID : NOT_FOUND;
        }
        if (!kept.members.contains(me())) {
            return NOT_ALLOWED;
        }
        sendNotify(user.getName(), kept.group, GotyeNotifyType.GotyeNotifyTypeGroupInvite,
                inviteMessage);
        return OK;
    }

    /** Asks the group's owner to let the logged-in user in: the owner gets a notify. */
    public int reqJoinGroup(GotyeGroup group, String message) {
        ImServer.Group kept = ImServer.findGroup(group);
        if (loginUser == null) {
            return NOT_LOGGED_IN;
        }
        if (kept == null) {
            return NOT_FOUND;
        }
        sendNotify(kept.owner, kept.group, GotyeNotifyType.GotyeNotifyTypeJoinGroupRequest, message);
        return OK;
    }

    /** The owner answers a join request: if agreed the asker joins; the asker gets a notify. */
    public int replyJoinGroup(GotyeNotify notify, String message, boolean isAgree) {
        if (loginUser == null) {
            return NOT_LOGGED_IN;
        }
        if (notify == null || notify.getType() != GotyeNotifyType.GotyeNotifyTypeJoinGroupRequest
                || notify.getSender() == null) {
            return INVALID;
        }
        final ImServer.Group kept = ImServer.findGroup(notify.getFrom());
        int code = ownerCode(kept);
        if (code != OK) {
            return code;
        }
        final String asker = notify.getSender().getName();
        if (isAgree && !kept.members.contains(asker)) {
            kept.members.add(asker);
            final GotyeUser joined = ImServer.user(asker);
            groupEvent(kept, me(), d -> d.onUserJoinGroup(kept.group, joined));
        }
        sendNotify(asker, kept.group, GotyeNotifyType.GotyeNotifyTypeJoinGroupReply, message);
        return OK;
    }

    // ------------------------------------------------------------------ messages

    /** Code of talking to a target: a user, a group the user is in, or a room the user is in. */
    private int targetCode(GotyeChatTarget target) {
        if (loginUser == null) {
            return NOT_LOGGED_IN;
        }
        if (target == null || target.getName() == null && target.id <= 0) {
            return INVALID;
        }
        if (target.type == GotyeChatTargetType.GotyeChatTargetTypeGroup) {
            ImServer.Group kept = ImServer.findGroup(target);
            return kept == null ? NOT_FOUND : kept.members.contains(me()) ? OK : NOT_ALLOWED;
        }
        if (target.type == GotyeChatTargetType.GotyeChatTargetTypeRoom) {
            ImServer.Room kept = ImServer.findRoom(target);
            return kept == null ? NOT_FOUND : kept.members.contains(me()) ? OK : NOT_ALLOWED;
        }
        List<GotyeUser> blockedByReceiver = ImServer.listOf(ImServer.BLOCKED, target.getName());
        return ImServer.indexOfUser(blockedByReceiver, me()) >= 0 ? NOT_ALLOWED : OK;
    }

    private int sendCode(GotyeMessage message) {
        if (message == null || message.getSender() == null) {
            return message == null || loginUser != null ? INVALID : NOT_LOGGED_IN;
        }
        int code = targetCode(message.getReceiver());
        if (code != OK) {
            return code;
        }
        if (!message.getSender().getName().equals(me())) {
            return NOT_ALLOWED;
        }
        GotyeMessageType type = message.getType();
        GotyeMedia media = message.getMedia();
        if (type == GotyeMessageType.GotyeMessageTypeText && message.getText() == null
                || type == GotyeMessageType.GotyeMessageTypeUserData && message.getUserData() == null
                || type == GotyeMessageType.GotyeMessageTypeAudio && media == null
                || type == GotyeMessageType.GotyeMessageTypeImage
                        && (media == null || media.path == null || !new File(media.path).isFile())) {
            return INVALID;
        }
        return OK;
    }

    /**
     * Keeps the message on the server (with the date the caller set), answers onSendMessage with the
     * caller's message, then hands the kept one to its receivers (at once to the logged-in user,
     * later to the others).
     */
    public void sendMessage(final GotyeMessage message) {
        final int code = sendCode(message);
        if (code != OK) {
            if (message != null) {
                message.setStatus(GotyeMessageStatus.GotyeMessageStatusSendFailed);
            }
            post(d -> d.onSendMessage(code, message));
            return;
        }
        long id = ImServer.newId();
        message.setId(id);
        message.setDbId(id);
        message.setStatus(GotyeMessageStatus.GotyeMessageStatusSent);
        GotyeMessage kept = message.copy();
        ImServer.keep(kept);
        post(d -> d.onSendMessage(OK, message));
        for (String name : ImServer.recipients(kept)) {
            ImServer.deliver(name, kept);
        }
    }

    /** Gives the logged-in user what waited for them, then answers onGetMessageList with the count. */
    public void beginReceiveOfflineMessage() {
        if (loginUser == null) {
            post(d -> d.onGetMessageList(NOT_LOGGED_IN, 0));
            return;
        }
        int count = 0;
        for (Object item : ImServer.takePending(me())) {
            if (item instanceof GotyeMessage) {
                count++;
            }
            dispatch(item);
        }
        final int total = count;
        post(d -> d.onGetMessageList(OK, total));
    }

    /**
     * The last messages of the conversation between the logged-in user and the target, oldest first.
     * The target may be the logged-in user: then it is what that user sent to themself, so that
     * merging the lists of both ends of a chat gives the chat once. Without more, one page is shown;
     * each call with more shows one page further back.
     */
    public List<GotyeMessage> getMessageList(GotyeChatTarget target, boolean more) {
        List<GotyeMessage> result = new ArrayList<GotyeMessage>();
        if (loginUser == null || target == null || target.getName() == null) {
            return result;
        }
        String key = ImServer.conversationKey(me(), target);
        List<GotyeMessage> all = ImServer.conversation(key);
        Integer before = shown.get(key);
        int count = more && before != null ? before + readIncrement : readIncrement;
        count = Math.min(count, Math.max(all.size(), readIncrement));
        shown.put(key, count);
        result.addAll(all.subList(Math.max(0, all.size() - count), all.size()));
        return result;
    }

    public void setMessageReadIncrement(int increment) {
        if (increment > 0) {
            readIncrement = increment;
        }
    }

    public void setMessageRequestIncrement(int increment) {
        if (increment > 0) {
            requestIncrement = increment;
        }
    }

    public void deleteMessage(GotyeMessage message) {
        if (message != null && message.getDbId() > 0) {
            ImServer.deleteMessage(message.getDbId());
        }
    }

    public void clearMessages(GotyeChatTarget target) {
        if (loginUser != null && target != null) {
            ImServer.clearConversation(ImServer.conversationKey(me(), target));
        }
    }

    /** Forgets what this client shows and searched; the server's store stays. */
    public void clearCache() {
        stopPlay();
        shown.clear();
        clearSearches();
    }

    private List<GotyeMessage> conversationWith(GotyeChatTarget target) {
        return ImServer.conversation(ImServer.conversationKey(me(), target));
    }

    /** Whether a kept message was addressed to the logged-in user. */
    private boolean isToMe(GotyeMessage message) {
        GotyeChatTarget receiver = message.getReceiver();
        return receiver.type == GotyeChatTargetType.GotyeChatTargetTypeUser
                ? receiver.getName().equals(me()) : !message.getSender().getName().equals(me());
    }

    private boolean isUnread(GotyeMessage message) {
        return isToMe(message) && message.getStatus() == GotyeMessageStatus.GotyeMessageStatusSent;
    }

    /** Messages from the target (or in the room or group) to the logged-in user not read yet. */
    public int getUnreadMessageCount(GotyeChatTarget target) {
        int count = 0;
        if (loginUser != null && target != null) {
            for (GotyeMessage message : conversationWith(target)) {
                if (isUnread(message)) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getTotalUnreadMessageCount() {
        int count = 0;
        if (loginUser != null) {
            for (List<GotyeMessage> messages : ImServer.conversations().values()) {
                for (GotyeMessage message : messages) {
                    if (involvesMe(message) && isUnread(message)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private boolean involvesMe(GotyeMessage message) {
        GotyeChatTarget receiver = message.getReceiver();
        if (message.getSender().getName().equals(me())) {
            return true;
        }
        if (receiver.type == GotyeChatTargetType.GotyeChatTargetTypeUser) {
            return receiver.getName().equals(me());
        }
        ImServer.Group group = ImServer.findGroup(receiver);
        ImServer.Room room = ImServer.findRoom(receiver);
        return receiver.type == GotyeChatTargetType.GotyeChatTargetTypeGroup
                ? group != null && group.members.contains(me())
                : room != null && room.members.contains(me());
    }

    private GotyeMessageStatus readStatus(boolean read) {
        return read ? GotyeMessageStatus.GotyeMessageStatusRead
                : GotyeMessageStatus.GotyeMessageStatusSent;
    }

    public void markMessagesAsRead(GotyeChatTarget target, boolean read) {
        if (loginUser == null || target == null) {
            return;
        }
        for (GotyeMessage message : conversationWith(target)) {
            if (isToMe(message)) {
                message.setStatus(readStatus(read));
            }
        }
    }

    public void markOneMessageAsRead(GotyeMessage message, boolean read) {
        if (loginUser == null || message == null) {
            return;
        }
        GotyeMessage kept = ImServer.findMessage(message.getDbId());
        if (kept != null && isToMe(kept)) {
            kept.setStatus(readStatus(read));
            message.setStatus(readStatus(read));
        }
    }

    // ------------------------------------------------------------------ voice

    /**
     * Starts a recording to the target; it lasts until stopTalk, or maxDurationMs when that comes
     * first. Live (realtime) voice is not carried here.
     */
    public int startTalk(final GotyeChatTarget target, WhineMode mode, final boolean realtime,
            int maxDurationMs) {
        int check = targetCode(target);
        if (check == OK && (talkTarget != null || realtime)) {
            check = NOT_ALLOWED;
        }
        final int code = check;
        final int targetType = target == null ? 0 : target.type.ordinal();
        if (code == OK) {
            talkTarget = target;
            talkRealtime = realtime;
            talkStart = SystemClock.uptimeMillis();
            talkMaxMs = maxDurationMs;
            if (maxDurationMs > 0) {
                handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        stopTalk();
                    }
                }, TALK_TOKEN, talkStart + maxDurationMs);
            }
        }
        post(d -> d.onStartTalk(code, realtime, targetType, target));
        return code;
    }

    /** Ends the recording: answers onStopTalk with an audio message of the measured duration. */
    public void stopTalk() {
        if (talkTarget == null) {
            post(d -> d.onStopTalk(NOT_ALLOWED, null, false));
            return;
        }
        handler().removeCallbacksAndMessages(TALK_TOKEN);
        long duration = SystemClock.uptimeMillis() - talkStart;
        if (talkMaxMs > 0) {
            duration = Math.min(duration, talkMaxMs);
        }
        GotyeMedia media = new GotyeMedia(GotyeMediaType.GotyeMediaTypeAudio);
        media.duration = (int) duration;
        final GotyeMessage message = GotyeMessage.createMessage(loginUser, talkTarget);
        message.setType(GotyeMessageType.GotyeMessageTypeAudio);
        message.setMedia(media);
        final boolean realtime = talkRealtime;
        talkTarget = null;
        post(d -> d.onStopTalk(OK, message, realtime));
    }

    /** Loudness of the recording; nothing is recorded here, so it is always 0. */
    public int getTalkingPower() {
        return 0;
    }

    /** The media of a kept message is in process already: answers at once. */
    public void downloadMediaInMessage(final GotyeMessage message) {
        final int code = loginUser == null ? NOT_LOGGED_IN
                : message == null || message.getMedia() == null ? INVALID : OK;
        post(d -> d.onDownloadMediaInMessage(code, message));
    }

    /**
     * Plays an audio message: onPlayStart, onPlaying each second, onPlayStop when its duration has
     * passed (on the main looper's clock). A message already playing is stopped first.
     */
    public void playMessage(final GotyeMessage message) {
        if (message == null || message.getType() != GotyeMessageType.GotyeMessageTypeAudio
                || message.getMedia() == null) {
            post(d -> d.onPlayStart(INVALID, message));
            return;
        }
        stopPlay();
        playing = message;
        post(d -> d.onPlayStart(OK, message));
        final int duration = message.getMedia().getDuration();
        for (int position = 1000; position < duration; position += 1000) {
            final int at = position;
            postLater(d -> d.onPlaying(OK, at), PLAY_TOKEN, at);
        }
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                playing = null;
                fire(d -> d.onPlayStop(OK));
            }
        }, PLAY_TOKEN, SystemClock.uptimeMillis() + Math.max(duration, 0));
    }

    /** Stops the message playing now (nothing when none is). */
    public void stopPlay() {
        if (playing == null) {
            return;
        }
        handler().removeCallbacksAndMessages(PLAY_TOKEN);
        playing = null;
        post(d -> d.onPlayStop(OK));
    }

    public void enableTextFilter(GotyeChatTargetType type, boolean enabled) {
        if (type == null) {
            return;
        }
        if (enabled) {
            textFilters.add(type);
        } else {
            textFilters.remove(type);
        }
    }

    // ------------------------------------------------------------------ sessions

    /** The other end of a kept message, seen from the logged-in user. */
    private GotyeChatTarget otherEnd(GotyeMessage message) {
        GotyeChatTarget receiver = message.getReceiver();
        if (receiver.type != GotyeChatTargetType.GotyeChatTargetTypeUser) {
            return receiver;
        }
        return message.getSender().getName().equals(me()) ? receiver : message.getSender();
    }

    /**
     * The conversations of the logged-in user, one target each: pinned ones first, then the most
     * recent first. A deleted session comes back with its next message.
     */
    public List<GotyeChatTarget> getSessionList() {
        List<GotyeChatTarget> sessions = new ArrayList<GotyeChatTarget>();
        if (loginUser == null) {
            return sessions;
        }
        final Map<GotyeChatTarget, Long> last = new HashMap<GotyeChatTarget, Long>();
        final Set<String> tops = ImServer.topSessions(me());
        final Map<GotyeChatTarget, String> keys = new HashMap<GotyeChatTarget, String>();
        Map<String, Long> deleted = ImServer.deletedSessions(me());
        for (Map.Entry<String, List<GotyeMessage>> entry : ImServer.conversations().entrySet()) {
            List<GotyeMessage> messages = entry.getValue();
            if (messages.isEmpty() || !involvesMe(messages.get(0))) {
                continue;
            }
            GotyeMessage newest = messages.get(messages.size() - 1);
            Long deletedAt = deleted.get(entry.getKey());
            if (deletedAt != null && newest.getDbId() <= deletedAt) {
                continue;
            }
            GotyeChatTarget target = otherEnd(newest);
            sessions.add(target);
            last.put(target, newest.getDbId());
            keys.put(target, entry.getKey());
        }
        Collections.sort(sessions, new Comparator<GotyeChatTarget>() {
            @Override
            public int compare(GotyeChatTarget a, GotyeChatTarget b) {
                boolean topA = tops.contains(keys.get(a));
                boolean topB = tops.contains(keys.get(b));
                if (topA != topB) {
                    return topA ? -1 : 1;
                }
                return Long.compare(last.get(b), last.get(a));
            }
        });
        return sessions;
    }

    /** Opens a session: its messages are read now, and those arriving while it is open too. */
    public void activeSession(GotyeChatTarget target) {
        if (loginUser != null && target != null) {
            activeSessions.add(ImServer.conversationKey(me(), target));
            markMessagesAsRead(target, true);
        }
    }

    public void deactiveSession(GotyeChatTarget target) {
        if (loginUser != null && target != null) {
            activeSessions.remove(ImServer.conversationKey(me(), target));
        }
    }

    public void deleteSession(GotyeChatTarget target, boolean removeMessages) {
        if (loginUser == null || target == null) {
            return;
        }
        String key = ImServer.conversationKey(me(), target);
        List<GotyeMessage> messages = ImServer.conversation(key);
        long newest = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getDbId();
        ImServer.deletedSessions(me()).put(key, newest);
        ImServer.topSessions(me()).remove(key);
        if (removeMessages) {
            ImServer.clearConversation(key);
        }
    }

    public void markSessionIsTop(GotyeChatTarget target, boolean isTop) {
        if (loginUser == null || target == null) {
            return;
        }
        String key = ImServer.conversationKey(me(), target);
        if (isTop) {
            ImServer.topSessions(me()).add(key);
        } else {
            ImServer.topSessions(me()).remove(key);
        }
    }
}
