/*
 * Wraps a single GotyeAPI handle behind a lazily created singleton so the app can request IM
 * operations and get their results through its own ImCallBack interface. Each asynchronous request
 * stores its callback in a static map under a fixed string key and then calls the SDK; the
 * anonymous GotyeDelegate listener, registered in init, looks up the same key when the SDK reports
 * back and forwards the result code and data. Events that no request asked for, such as incoming
 * messages, notifications and group membership changes, go out instead as app-local broadcasts
 * with BROADCAST_ACTION and string extras. init must run before any other call that uses the SDK
 * handle, and exit tears the handle and singleton down again.
 */
package com.android.jmy.utils;

import android.content.Context;
import android.content.Intent;

import com.android.jmy.listenner.ImCallBack;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeChatTargetType;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMediaType;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeNotify;
import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.gotye.api.GotyeUserGender;
import com.gotye.api.WhineMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImOper {

	/**
	 * Set lazily by newInstance and cleared by exit, so the next newInstance after exit builds a
	 * fresh object with a fresh listener.
	 */
	private static ImOper instance = null;
	/**
	 * Shared SDK handle; null until init and again after exit, so every wrapper method that
	 * dereferences it throws NullPointerException in those windows.
	 */
	private static GotyeAPI im = null;
	/**
	 * Maps a request key to the callback of the most recent request with that key. A later request
	 * with the same key replaces the earlier callback, and entries are not removed after they
	 * fire, only cleared in exit. All four send methods share the key sendMessage, so with two
	 * sends in flight both results go to the callback registered last.
	 */
	private static Map<String, ImCallBack> callBackStack = new HashMap<String, ImCallBack>();
	/**
	 * Set true only when the listener sees a login result with code 0 while a login key is
	 * present, and false on a logout result with code 0; it gates both exit and logout.
	 */
	private static boolean isLogin = false;

	private ImOper()

	{
	}

	/**
	 * Returns the same object on every call until exit clears it.
	 */
	public static ImOper newInstance() {
		if (instance == null) {
			instance = new ImOper();
		}
		return instance;
	}

	/**
	 * Stores the context used later by every broadcast, initialises the SDK with the app key and
	 * registers the listener. Removing the listener before adding it keeps a repeated init from
	 * adding this listener a second time.
	 */
	public void init(Context context, String appKey) {
		this.context = context;
		im = GotyeAPI.getInstance();
		im.init(context, appKey);
		im.removeListener(listener);
		im.addListener(listener);
	}

	/**
	 * Does nothing unless a successful login was seen; otherwise logs out, detaches the listener
	 * so no further results are forwarded, and drops the singleton so a later newInstance must be
	 * followed by init again.
	 */
	public void exit() {
		if (isLogin) {
			im.logout();
			im.removeListener(listener);
			// After this the callback map is empty, and the handle and the singleton are null.
			callBackStack.clear();
			im = null;
			instance = null;
			System.gc();
		}
	}

	/**
	 * The callback is stored before the SDK call so the listener can find it when the result
	 * arrives. It later receives ("login", code, user), and a code of 0 also marks the session as
	 * logged in.
	 */
	public void login(String account, ImCallBack callBack) {
		callBackStack.put("login", callBack);
		im.login(account, null);
	}

	/**
	 * When no successful login has been seen, the request is skipped and the callback is neither
	 * stored nor ever called.
	 */
	public void logout(ImCallBack callBack) {
		if (isLogin) {
			callBackStack.put("logout", callBack);
			im.logout();
		}
	}

	/**
	 * Passes the SDK's integer online status straight through.
	 */
	public int getOnlineStatus() {
		return im.isOnline();
	}

	public void updateUserInfo(GotyeUser loginUser, String headImgPath,
			ImCallBack callBack) {
		callBackStack.put("updateUserInfo", callBack);
		im.reqModifyUserInfo(loginUser, headImgPath);
	}

	public void resetUserSearch() {
		im.resetUserSearch();
	}

	public List<GotyeUser> searchLocalUserList() {
		return im.getLocalUserSearchList();
	}

	public List<GotyeUser> searchCurrentPageUserList() {
		return im.getLocalUserSearchCurPageList();
	}

	/**
	 * Returns the SDK's immediate integer result; the page data arrives later through the callback
	 * as (key, code, pageIndex, current page list, full list).
	 */
	public int searchUserList(int pageIndex, String userName,
			String nickName, GotyeUserGender sex, ImCallBack callBack) {
		callBackStack.put("searchUserList", callBack);
		return im.reqSearchUserList(pageIndex, userName, nickName, sex);
	}

	public List<GotyeUser> getLocalFriendList() {
		return im.getLocalFriendList();
	}

	/**
	 * Remote friend and blocklist requests each report (key, code, list) under their own key.
	 */
	public void getRemoteFriendList(ImCallBack callBack) {
		callBackStack.put("getRemoteFriendList", callBack);
		im.reqFriendList();
	}

	public List<GotyeUser> getLocalBlockedList() {
		return im.getLocalBlockedList();
	}

	public void getRemoteBlockedList(ImCallBack callBack) {
		callBackStack.put("getRemoteBlockedList", callBack);
		im.reqBlockedList();
	}

	/**
	 * The four friend and blocklist edits each report (key, code, user) under their own key.
	 */
	public void addFriend(GotyeUser user, ImCallBack callBack) {
		callBackStack.put("addFriend", callBack);
		im.reqAddFriend(user);
	}

	public void removeFriend(GotyeUser user, ImCallBack callBack) {
		callBackStack.put("removeFriend", callBack);
		im.reqRemoveFriend(user);
	}

	public void addBlocked(GotyeUser user, ImCallBack callBack) {
		callBackStack.put("addBlocked", callBack);
		im.reqAddBlocked(user);
	}

	public void removeBlocked(GotyeUser user, ImCallBack callBack) {
		callBackStack.put("removeBlocked", callBack);
		im.reqRemoveBlocked(user);
	}

	/**
	 * The flag is inverted before it reaches the SDK: getFromLocalFirst true passes false, and
	 * false passes true. The returned user is whatever the SDK returns at call time; a later
	 * detail result goes to the callback.
	 */
	public GotyeUser getUserDetail(GotyeChatTarget target,
			boolean getFromLocalFirst, ImCallBack callBack) {
		callBackStack.put("getUserDetail", callBack);
		return im.getUserDetail(target, !getFromLocalFirst);
	}

	public GotyeRoom getRoomDetail(GotyeChatTarget target) {
		return im.getRoomDetail(target);
	}

	/**
	 * Same inversion as getUserDetail: the SDK receives the negation of getFromLocalFirst.
	 */
	public GotyeGroup getGroupDetail(GotyeChatTarget target,
			boolean getFromLocalFirst, ImCallBack callBack) {
		callBackStack.put("getGroupDetail", callBack);
		return im.getGroupDetail(target, !getFromLocalFirst);
	}

	/**
	 * Wraps the URL in an image-type media object for the SDK download. Completion comes through
	 * onDownloadMedia, which forwards every media download result to the getHeadImg callback.
	 */
	public void getHeadImg(String url, ImCallBack callBack) {
		callBackStack.put("getHeadImg", callBack);
		GotyeMedia gm = new GotyeMedia(GotyeMediaType.GotyeMediaTypeImage);
		gm.setUrl(url);
		im.downloadMedia(gm);
	}

	public List<GotyeRoom> getLocalRoomList() {
		return im.getLocalRoomList();
	}

	public void clearLocalRoomList() {
		im.clearLocalRoomList();
	}

	/**
	 * Results arrive as (key, code, pageIndex, current page rooms, all rooms).
	 */
	public void getRemoteRoomList(int pageIndex, ImCallBack callBack) {
		callBackStack.put("getRemoteRoomList", callBack);
		im.reqRoomList(pageIndex);
	}

	/**
	 * Entering and leaving a room both report (key, code, room) under their own keys.
	 */
	public void enterRoom(GotyeRoom room, ImCallBack callBack) {
		callBackStack.put("enterRoom", callBack);
		im.enterRoom(room);
	}

	public void leaveRoom(GotyeRoom room, ImCallBack callBack) {
		callBackStack.put("leaveRoom", callBack);
		im.leaveRoom(room);
	}

	/**
	 * Callback gets (key, code, room, pageIndex, current page members, all members).
	 */
	public void getRoomMemberList(GotyeRoom room, int pageIndex,
			ImCallBack callBack) {
		callBackStack.put("getRoomMemberList", callBack);
		im.reqRoomMemberList(room, pageIndex);
	}

	public boolean isInRoom(GotyeRoom room) {
		return im.isInRoom(room);
	}

	public boolean isSupportRealTime(GotyeRoom room) {
		return im.supportRealtime(room);
	}

	public void resetGroupSearch() {
		im.resetGroupSearch();
	}

	public List<GotyeGroup> searchLocalGroupList() {
		return im.getLocalGroupSearchList();
	}

	public List<GotyeGroup> searchCurrentPageGroupList() {
		return im.getLocalGroupSearchCurPageList();
	}

	/**
	 * Search results reach the callback as (key, code, pageIndex, current page groups, all
	 * groups).
	 */
	public void searchGroupList(String groupName, int pageIndex,
			ImCallBack callBack) {
		callBackStack.put("searchGroupList", callBack);
		im.reqSearchGroup(groupName, pageIndex);
	}

	public List<GotyeGroup> getLocalGroupList() {
		return im.getLocalGroupList();
	}

	public void getRemoteGroupList(ImCallBack callBack) {
		callBackStack.put("getRemoteGroupList", callBack);
		im.reqGroupList();
	}

	public void getGroupMemberList(GotyeGroup group, int pageIndex,
			ImCallBack callBack) {
		callBackStack.put("getGroupMemberList", callBack);
		im.reqGroupMemberList(group, pageIndex);
	}

	/**
	 * Each group management call below registers its own key; the callback gets (key, code,
	 * group), and kick and owner change also pass the affected user.
	 */
	public void createGroup(GotyeGroup group, String groupIconPath,
			ImCallBack callBack) {
		callBackStack.put("createGroup", callBack);
		im.createGroup(group, groupIconPath);
	}

	public void dismissGroup(GotyeGroup group, ImCallBack callBack) {
		callBackStack.put("dismissGroup", callBack);
		im.dismissGroup(group);
	}

	public void updateGroupInfo(GotyeGroup group, String imagePath,
			ImCallBack callBack) {
		callBackStack.put("updateGroupInfo", callBack);
		im.reqModifyGroupInfo(group, imagePath);
	}

	public void joinGroup(GotyeGroup group, ImCallBack callBack) {
		callBackStack.put("joinGroup", callBack);
		im.joinGroup(group);
	}

	public void leaveGroup(GotyeGroup group, ImCallBack callBack) {
		callBackStack.put("leaveGroup", callBack);
		im.leaveGroup(group);
	}

	public void kickoutGroupMember(GotyeGroup group, GotyeUser member,
			ImCallBack callBack) {
		callBackStack.put("kickoutGroupMember", callBack);
		im.kickoutGroupMember(group, member);
	}

	public void changeGroupOwner(GotyeGroup group, GotyeUser user,
			ImCallBack callBack) {
		callBackStack.put("changeGroupOwner", callBack);
		im.changeGroupowner(group, user);
	}

	/**
	 * The three invitation and join-request calls register no callback and return only the SDK's
	 * integer result.
	 */
	public int inviteUserToGroup(GotyeUser user, GotyeGroup group,
			String inviteMessage) {
		return im.inviteUserToGroup(user, group, inviteMessage);
	}

	public int requestJoinGroup(GotyeGroup group, String message) {
		return im.reqJoinGroup(group, message);
	}

	public int replyJoinGroup(GotyeNotify notify, String message,
			boolean isAgree) {
		return im.replyJoinGroup(notify, message, isAgree);
	}

	/**
	 * Stamps the message with the current wall-clock time in milliseconds before sending;
	 * sortMessages and getSortMessages order by this date.
	 */
	public void sendTextMessage(GotyeChatTarget sender,
			GotyeChatTarget receiver, String message, ImCallBack callBack) {
		callBackStack.put("sendMessage", callBack);
		GotyeMessage msg = GotyeMessage.createTextMessage(sender, receiver,
				message);
		msg.setDate(System.currentTimeMillis());
		im.sendMessage(msg);
	}

	public void sendImageMessage(GotyeChatTarget sender,
			GotyeChatTarget receiver, String imagePath, ImCallBack callBack) {
		callBackStack.put("sendMessage", callBack);
		GotyeMessage msg = GotyeMessage.createImageMessage(sender, receiver,
				imagePath);
		msg.setDate(System.currentTimeMillis());
		im.sendMessage(msg);
	}

	/**
	 * Returns the SDK's immediate result; the start confirmation later reaches the callback as
	 * (key, code, isRealtime, targetType, target).
	 */
	public int startRecordAudio(GotyeChatTarget target, WhineMode soundMode,
			boolean isRealTime, int maxDuration, ImCallBack callBack) {
		callBackStack.put("startRecordAudio", callBack);
		return im.startTalk(target, soundMode, isRealTime, maxDuration);
	}

	/**
	 * The result reaches the callback as (key, code, message, isRealtime).
	 */
	public void stopRecordAudio(ImCallBack callBack) {
		callBackStack.put("stopRecordAudio", callBack);
		im.stopTalk();
	}

	/**
	 * Unlike the other send methods the message is built by the caller; only its date is
	 * overwritten with the current time.
	 */
	public void sendAudioMessage(GotyeMessage message, ImCallBack callBack) {
		callBackStack.put("sendMessage", callBack);
		message.setDate(System.currentTimeMillis());
		im.sendMessage(message);
	}

	public void sendCustomMessage(GotyeChatTarget sender,
			GotyeChatTarget receiver, String dataPath, ImCallBack callBack) {
		callBackStack.put("sendMessage", callBack);
		GotyeMessage message = GotyeMessage.createUserDataMessage(sender,
				receiver, dataPath);
		message.setDate(System.currentTimeMillis());
		im.sendMessage(message);
	}

	public void downLoadMediaInMessage(GotyeMessage message, ImCallBack callBack) {
		callBackStack.put("downLoadMediaInMessage", callBack);
		im.downloadMediaInMessage(message);
	}

	/**
	 * Registered under getMessage; onGetMessageList later passes (key, code, totalCount).
	 */
	public void getOfflineMessage(ImCallBack callBack) {
		callBackStack.put("getMessage", callBack);
		im.beginReceiveOfflineMessage();
	}

	public List<GotyeMessage> getMessageList(GotyeChatTarget target,
			boolean more) {
		return im.getMessageList(target, more);
	}

	/**
	 * Maps to the SDK read increment, while the remote setter below maps to the request increment.
	 */
	public void setLocalMessagePageSize(int pageSize) {
		im.setMessageReadIncrement(pageSize);
	}

	public void setRemoteMessagePageSize(int pageSize) {
		im.setMessageRequestIncrement(pageSize);
	}

	public void deleteMessage(GotyeMessage message) {
		im.deleteMessage(message);
	}

	public void clearMessages(GotyeChatTarget target) {
		im.clearMessages(target);
	}

	public void clearCache() {
		im.clearCache();
	}

	public int getUnreadMessageCount(GotyeChatTarget target) {
		return im.getUnreadMessageCount(target);
	}

	public int getTotalUnreadMessageCount() {
		return im.getTotalUnreadMessageCount();
	}

	/**
	 * Both overloads pass true as the SDK's second argument.
	 */
	public void markMessageAsRead(GotyeChatTarget target) {
		im.markMessagesAsRead(target, true);
	}

	public void markMessageAsRead(GotyeMessage message) {
		im.markOneMessageAsRead(message, true);
	}

	/**
	 * One callback receives all three playback events; its third argument is one of the
	 * PLAY_STATUS constants, telling start, progress and stop apart.
	 */
	public void playAudioMessage(GotyeMessage message, ImCallBack callBack) {
		callBackStack.put("playAudioMessage", callBack);
		im.playMessage(message);
	}

	public void stopAudioMessage() {
		im.stopPlay();
	}

	public int getTalkingPower() {
		return im.getTalkingPower();
	}

	public void enableTextFilter(GotyeChatTargetType type, boolean enabled) {
		im.enableTextFilter(type, enabled);
	}

	public List<GotyeChatTarget> getSessionList() {
		return im.getSessionList();
	}

	public void activeSession(GotyeChatTarget target) {
		im.activeSession(target);
	}

	public void deactiveSession(GotyeChatTarget target) {
		im.deactiveSession(target);
	}

	public void deleteSession(GotyeChatTarget target, boolean removeMessages) {
		im.deleteSession(target, removeMessages);
	}

	/**
	 * Passes true to the SDK, so this call can only set the top mark.
	 */
	public void makeSessionToTop(GotyeChatTarget target) {
		im.markSessionIsTop(target, true);
	}

	/**
	 * Sorts the given list in place into ascending order of getDate with a bubble sort: pass i
	 * moves the latest remaining message to index size-1-i. Only a strictly later date causes a
	 * swap, so messages with equal dates keep their order. Lists of size 0 or 1 skip the loops; a
	 * null list throws. Example with dates [30, 10, 20]: pass 0 swaps at j=0 giving [10, 30, 20]
	 * and at j=1 giving [10, 20, 30]; pass 1 compares 10 and 20 and leaves them.
	 */
	public void sortMessages(List<GotyeMessage> messages) {
		for (int i = 0; i < messages.size() - 1; i++) {
			for (int j = 0; j < messages.size() - i - 1; j++) {
				GotyeMessage msg01 = messages.get(j);
				GotyeMessage msg02 = messages.get(j + 1);
				long time01 = msg01.getDate();
				long time02 = msg02.getDate();
				if (time01 > time02) {
					messages.set(j, msg02);
					messages.set(j + 1, msg01);
				}
			}
		}
	}

	/**
	 * Concatenates the two lists into a new list, skipping either if null, then sorts that copy by
	 * date with the same bubble sort, so the inputs are left unchanged. Two nulls give an empty
	 * list.
	 */
	public List<GotyeMessage> getSortMessages(List<GotyeMessage> messages01,
			List<GotyeMessage> messages02) {
		List<GotyeMessage> messages = new ArrayList<GotyeMessage>();
		if (messages01 != null) {
			messages.addAll(messages01);
		}
		if (messages02 != null) {
			messages.addAll(messages02);
		}
		for (int i = 0; i < messages.size() - 1; i++) {
			for (int j = 0; j < messages.size() - i - 1; j++) {
				GotyeMessage msg01 = messages.get(j);
				GotyeMessage msg02 = messages.get(j + 1);
				long time01 = msg01.getDate();
				long time02 = msg02.getDate();
				if (time01 > time02) {
					messages.set(j, msg02);
					messages.set(j + 1, msg01);
				}
			}
		}
		return messages;
	}

	/**
	 * Loads a page of both conversations with the same more flag and merges them into one
	 * date-ordered list, as the list overload does.
	 */
	public List<GotyeMessage> getSortMessages(GotyeChatTarget user01,
			GotyeChatTarget user02, boolean more) {
		List<GotyeMessage> messages01 = getMessageList(user01, more);
		List<GotyeMessage> messages02 = getMessageList(user02, more);
		List<GotyeMessage> messages = new ArrayList<GotyeMessage>();
		if (messages01 != null) {
			messages.addAll(messages01);
		}
		if (messages02 != null) {
			messages.addAll(messages02);
		}
		for (int i = 0; i < messages.size() - 1; i++) {
			for (int j = 0; j < messages.size() - i - 1; j++) {
				GotyeMessage msg01 = messages.get(j);
				GotyeMessage msg02 = messages.get(j + 1);
				long time01 = msg01.getDate();
				long time02 = msg02.getDate();
				if (time01 > time02) {
					messages.set(j, msg02);
					messages.set(j + 1, msg01);
				}
			}
		}
		return messages;
	}


	/**
	 * Set by init and read by every broadcast in the listener; a broadcast before init would
	 * dereference null.
	 */
	private Context context = null;

	/**
	 * Instance field, so each ImOper has its own listener and init registers this one. Each result
	 * handler checks for its key, fetches the callback and, if it is not null, calls it with the
	 * key string first and the SDK code second, then the SDK's data. Unsolicited events instead
	 * build an Intent with BROADCAST_ACTION, limited to this app's package, whose
	 * BROADCAST_EXTRA_KEY_TYPE value names the event.
	 */
	private GotyeDelegate listener = new GotyeDelegate() {

		@Override
		public void onLogin(int code, GotyeUser loginUser) {
			// Until login has registered a callback, a login result does not change isLogin; after
			// that the key stays, since entries are not removed.
			if (callBackStack.containsKey("login")) {
				if (code == 0) {
					isLogin = true;
				}
				ImCallBack callBacker = callBackStack.get("login");
				if (callBacker != null) {
					callBacker.callBack("login", code, loginUser);
				}
			}
		}

		@Override
		public void onLogout(int code) {
			// As with login, isLogin is cleared only inside this branch, so a logout result counts
			// only once logout has stored its key.
			if (callBackStack.containsKey("logout")) {
				if (code == 0) {
					isLogin = false;
				}
				ImCallBack callBacker = callBackStack.get("logout");
				if (callBacker != null) {
					callBacker.callBack("logout", code);
				}
			}
		}

		@Override
		public void onModifyUserInfo(int code, GotyeUser user) {
			if (callBackStack.containsKey("updateUserInfo")) {
				ImCallBack callBacker = callBackStack.get("updateUserInfo");
				if (callBacker != null) {
					callBacker.callBack("updateUserInfo", code, user);
				}
			}
		}

		@Override
		public void onSearchUserList(int code, int pagerIndex,
				List<GotyeUser> curPageList, List<GotyeUser> mList) {
			if (callBackStack.containsKey("searchUserList")) {
				ImCallBack callBacker = callBackStack.get("searchUserList");
				if (callBacker != null) {
					callBacker.callBack("searchUserList", code, pagerIndex,
							curPageList, mList);
				}
			}
		}

		@Override
		public void onGetFriendList(int code, List<GotyeUser> mList) {
			if (callBackStack.containsKey("getRemoteFriendList")) {
				ImCallBack callBacker = callBackStack.get("getRemoteFriendList");
				if (callBacker != null) {
					callBacker.callBack("getRemoteFriendList", code, mList);
				}
			}
		}

		@Override
		public void onGetBlockedList(int code, List<GotyeUser> mList) {
			if (callBackStack.containsKey("getRemoteBlockedList")) {
				ImCallBack callBacker = callBackStack
						.get("getRemoteBlockedList");
				if (callBacker != null) {
					callBacker.callBack("getRemoteBlockedList", code, mList);
				}
			}
		}

		@Override
		public void onAddFriend(int code, GotyeUser user) {
			if (callBackStack.containsKey("addFriend")) {
				ImCallBack callBacker = callBackStack.get("addFriend");
				if (callBacker != null) {
					callBacker.callBack("addFriend", code, user);
				}
			}
		}

		@Override
		public void onRemoveFriend(int code, GotyeUser user) {
			if (callBackStack.containsKey("removeFriend")) {
				ImCallBack callBacker = callBackStack.get("removeFriend");
				if (callBacker != null) {
					callBacker.callBack("removeFriend", code, user);
				}
			}
		}

		@Override
		public void onAddBlocked(int code, GotyeUser user) {
			if (callBackStack.containsKey("addBlocked")) {
				ImCallBack callBacker = callBackStack.get("addBlocked");
				if (callBacker != null) {
					callBacker.callBack("addBlocked", code, user);
				}
			}
		}

		@Override
		public void onRemoveBlocked(int code, GotyeUser user) {
			if (callBackStack.containsKey("removeBlocked")) {
				ImCallBack callBacker = callBackStack.get("removeBlocked");
				if (callBacker != null) {
					callBacker.callBack("removeBlocked", code, user);
				}
			}
		}

		@Override
		public void onGetUserDetail(int code, GotyeUser user) {
			if (callBackStack.containsKey("getUserDetail")) {
				ImCallBack callBacker = callBackStack.get("getUserDetail");
				if (callBacker != null) {
					callBacker.callBack("getUserDetail", code, user);
				}
			}
		}

		@Override
		public void onGetGroupDetail(int code, GotyeGroup group) {
			if (callBackStack.containsKey("getGroupDetail")) {
				ImCallBack callBacker = callBackStack.get("getGroupDetail");
				if (callBacker != null) {
					callBacker.callBack("getGroupDetail", code, group);
				}
			}
		}

		// Handles every media download, not only head images, and reports it under getHeadImg.
		@Override
		public void onDownloadMedia(int code, GotyeMedia media) {
			if (callBackStack.containsKey("getHeadImg")) {
				ImCallBack callBacker = callBackStack.get("getHeadImg");
				if (callBacker != null) {
					callBacker.callBack("getHeadImg", code, media);
				}
			}
		}

		@Override
		public void onGetRoomList(int code, int pageIndex,
				List<GotyeRoom> curPageList, List<GotyeRoom> allList) {
			if (callBackStack.containsKey("getRemoteRoomList")) {
				ImCallBack callBacker = callBackStack.get("getRemoteRoomList");
				if (callBacker != null) {
					callBacker.callBack("getRemoteRoomList", code, pageIndex,
							curPageList, allList);
				}
			}
		}

		@Override
		public void onEnterRoom(int code, GotyeRoom room) {
			if (callBackStack.containsKey("enterRoom")) {
				ImCallBack callBacker = callBackStack.get("enterRoom");
				if (callBacker != null) {
					callBacker.callBack("enterRoom", code, room);
				}
			}
		}

		@Override
		public void onLeaveRoom(int code, GotyeRoom room) {
			if (callBackStack.containsKey("leaveRoom")) {
				ImCallBack callBacker = callBackStack.get("leaveRoom");
				if (callBacker != null) {
					callBacker.callBack("leaveRoom", code, room);
				}
			}
		}

		@Override
		public void onGetRoomMemberList(int code, GotyeRoom room,
				int pageIndex, List<GotyeUser> currentPageMembers,
				List<GotyeUser> totalMembers) {
			if (callBackStack.containsKey("getRoomMemberList")) {
				ImCallBack callBacker = callBackStack.get("getRoomMemberList");
				if (callBacker != null) {
					callBacker.callBack("getRoomMemberList", code, room,
							pageIndex, currentPageMembers, totalMembers);
				}
			}
		}

		@Override
		public void onSearchGroupList(int code, int pageIndex,
				List<GotyeGroup> curList, List<GotyeGroup> mList) {
			if (callBackStack.containsKey("searchGroupList")) {
				ImCallBack callBacker = callBackStack.get("searchGroupList");
				if (callBacker != null) {
					callBacker.callBack("searchGroupList", code, pageIndex,
							curList, mList);
				}
			}
		}

		@Override
		public void onGetGroupList(int code, List<GotyeGroup> grouplist) {
			if (callBackStack.containsKey("getRemoteGroupList")) {
				ImCallBack callBacker = callBackStack.get("getRemoteGroupList");
				if (callBacker != null) {
					callBacker.callBack("getRemoteGroupList", code, grouplist);
				}
			}
		}

		@Override
		public void onGetGroupMemberList(int code, GotyeGroup group,
				int pagerIndex, List<GotyeUser> curList, List<GotyeUser> allList) {
			if (callBackStack.containsKey("getGroupMemberList")) {
				ImCallBack callBacker = callBackStack.get("getGroupMemberList");
				if (callBacker != null) {
					callBacker.callBack("getGroupMemberList", code, group,
							pagerIndex, curList, allList);
				}
			}
		}

		@Override
		public void onCreateGroup(int code, GotyeGroup group) {
			if (callBackStack.containsKey("createGroup")) {
				ImCallBack callBacker = callBackStack.get("createGroup");
				if (callBacker != null) {
					callBacker.callBack("createGroup", code, group);
				}
			}
		}

		@Override
		public void onDismissGroup(int code, GotyeGroup group) {
			if (callBackStack.containsKey("dismissGroup")) {
				ImCallBack callBacker = callBackStack.get("dismissGroup");
				if (callBacker != null) {
					callBacker.callBack("dismissGroup", code, group);
				}
			}
		}

		@Override
		public void onModifyGroupInfo(int code, GotyeGroup group) {
			if (callBackStack.containsKey("updateGroupInfo")) {
				ImCallBack callBacker = callBackStack.get("updateGroupInfo");
				if (callBacker != null) {
					callBacker.callBack("updateGroupInfo", code, group);
				}
			}
		}

		@Override
		public void onJoinGroup(int code, GotyeGroup group) {
			if (callBackStack.containsKey("joinGroup")) {
				ImCallBack callBacker = callBackStack.get("joinGroup");
				if (callBacker != null) {
					callBacker.callBack("joinGroup", code, group);
				}
			}
		}

		@Override
		public void onLeaveGroup(int code, GotyeGroup group) {
			if (callBackStack.containsKey("leaveGroup")) {
				ImCallBack callBacker = callBackStack.get("leaveGroup");
				if (callBacker != null) {
					callBacker.callBack("leaveGroup", code, group);
				}
			}
		}

		@Override
		public void onKickoutGroupMember(int code, GotyeGroup group,
				GotyeUser kickedMember) {
			if (callBackStack.containsKey("kickoutGroupMember")) {
				ImCallBack callBacker = callBackStack.get("kickoutGroupMember");
				if (callBacker != null) {
					callBacker.callBack("kickoutGroupMember", code, group,
							kickedMember);
				}
			}
		}

		@Override
		public void onChangeGroupOwner(int code, GotyeGroup group,
				GotyeUser newOwner) {
			if (callBackStack.containsKey("changeGroupOwner")) {
				ImCallBack callBacker = callBackStack.get("changeGroupOwner");
				if (callBacker != null) {
					callBacker
							.callBack("changeGroupOwner", code, group, newOwner);
				}
			}
		}

		@Override
		public void onUserJoinGroup(GotyeGroup group, GotyeUser user) {
			// Group membership events are not tied to any request, so they go out as broadcasts;
			// setPackage confines delivery to receivers in this app, and the group and user
			// objects go in as extras directly.
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE, BROADCAST_TYPE_JOIN_GROUP);
			intent.putExtra(BROADCAST_EXTRA_KEY_GROUP, group);
			intent.putExtra(BROADCAST_EXTRA_KEY_USER, user);
			context.sendBroadcast(intent);
		}

		@Override
		public void onUserLeaveGroup(GotyeGroup group, GotyeUser user) {
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE,
					BROADCAST_TYPE_LEAVE_GROUP);
			intent.putExtra(BROADCAST_EXTRA_KEY_GROUP, group);
			intent.putExtra(BROADCAST_EXTRA_KEY_USER, user);
			context.sendBroadcast(intent);
		}

		@Override
		public void onUserDismissGroup(GotyeGroup group, GotyeUser user) {
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE,
					BROADCAST_TYPE_DISMISS_GROUP);
			intent.putExtra(BROADCAST_EXTRA_KEY_GROUP, group);
			intent.putExtra(BROADCAST_EXTRA_KEY_USER, user);
			context.sendBroadcast(intent);
		}

		// Besides the kicked user, the member who removed them goes under
		// BROADCAST_EXTRA_KEY_ACTOR.
		@Override
		public void onUserKickedFromGroup(GotyeGroup group, GotyeUser kicked,
				GotyeUser actor) {
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE,
					BROADCAST_TYPE_KICK_FROM_GROUP);
			intent.putExtra(BROADCAST_EXTRA_KEY_GROUP, group);
			intent.putExtra(BROADCAST_EXTRA_KEY_USER, kicked);
			intent.putExtra(BROADCAST_EXTRA_KEY_ACTOR, actor);
			context.sendBroadcast(intent);
		}

		@Override
		public void onReceiveNotify(GotyeNotify notify) {
			// Copies the notification's fields into separate extras rather than the notify object
			// itself, so receivers read each value by its NOTIFY key.
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE, BROADCAST_TYPE_NOTIFY);
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_FROM, notify.getFrom());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_SENDER,
					notify.getSender());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_RECEIVER,
					notify.getReceiver());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_DATE, notify.getDate());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_CONTENT, notify.getText());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_TYPE, notify.getType());
			intent.putExtra(BROADCAST_EXTRA_KEY_NOTIFY_DB_ID, notify.getDbID());
			context.sendBroadcast(intent);
		}

		// Shared by text, image, audio and custom messages, which all register under sendMessage.
		@Override
		public void onSendMessage(int code, GotyeMessage message) {
			if (callBackStack.containsKey("sendMessage")) {
				ImCallBack callBacker = callBackStack.get("sendMessage");
				if (callBacker != null) {
					callBacker.callBack("sendMessage", code, message);
				}
			}
		}

		@Override
		public void onStartTalk(int code, boolean isrealtime, int targetType,
				GotyeChatTarget target) {
			if (callBackStack.containsKey("startRecordAudio")) {
				ImCallBack callBack = callBackStack.get("startRecordAudio");
				if (callBack != null) {
					callBack.callBack("startRecordAudio", code, isrealtime,
							targetType, target);
				}
			}
		}

		@Override
		public void onStopTalk(int code, GotyeMessage message, boolean isrealtime) {
			if (callBackStack.containsKey("stopRecordAudio")) {
				ImCallBack callBacker = callBackStack.get("stopRecordAudio");
				if (callBacker != null) {
					callBacker.callBack("stopRecordAudio", code, message,
							isrealtime);
				}
			}
		}

		@Override
		public void onDownloadMediaInMessage(int code, GotyeMessage message) {
			if (callBackStack.containsKey("downLoadMediaInMessage")) {
				ImCallBack callBacker = callBackStack
						.get("downLoadMediaInMessage");
				if (callBacker != null) {
					callBacker.callBack("downLoadMediaInMessage", code,
							message);
				}
			}
		}

		@Override
		public void onGetMessageList(int code, int totalCount) {
			// The getMessage key is registered by getOfflineMessage.
			if (callBackStack.containsKey("getMessage")) {
				ImCallBack callBacker = callBackStack.get("getMessage");
				if (callBacker != null) {
					callBacker.callBack("getMessage", code, totalCount);
				}
			}
		}

		@Override
		public void onReceiveMessage(GotyeMessage message) {
			// Incoming messages are flattened into one extra per field under the MSG keys, with
			// type BROADCAST_TYPE_RECEIVE_MESSAGE.
			Intent intent = new Intent();
			intent.setAction(BROADCAST_ACTION);
			intent.setPackage(context.getPackageName());
			intent.putExtra(BROADCAST_EXTRA_KEY_TYPE,
					BROADCAST_TYPE_RECEIVE_MESSAGE);
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_DATE, message.getDate());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_DB_ID, message.getDbId());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_EXTRA_DATA,
					message.getExtraData());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_ID, message.getId());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_TEXT, message.getText());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_USER_DATA,
					message.getUserData());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_MEDIA, message.getMedia());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_RECEIVER,
					message.getReceiver());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_SENDER, message.getSender());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_STATUS, message.getStatus());
			intent.putExtra(BROADCAST_EXTRA_KEY_MSG_TYPE, message.getType());
			context.sendBroadcast(intent);
		}

		// Progress reports pass PLAY_STATUS_PLAYING followed by the position.
		@Override
		public void onPlaying(int code, int position) {
			if (callBackStack.containsKey("playAudioMessage")) {
				ImCallBack callBack = callBackStack.get("playAudioMessage");
				if (callBack != null) {
					callBack.callBack("playAudioMessage", code,
							PLAY_STATUS_PLAYING, position);
				}
			}
		}

		// The start event passes the message being played after the status string.
		@Override
		public void onPlayStart(int code, GotyeMessage message) {
			if (callBackStack.containsKey("playAudioMessage")) {
				ImCallBack callBack = callBackStack.get("playAudioMessage");
				if (callBack != null) {
					callBack.callBack("playAudioMessage", code,
							PLAY_STATUS_START, message);
				}
			}
		}

		// The stop event carries nothing after the status string.
		@Override
		public void onPlayStop(int code) {
			if (callBackStack.containsKey("playAudioMessage")) {
				ImCallBack callBack = callBackStack.get("playAudioMessage");
				if (callBack != null) {
					callBack.callBack("playAudioMessage", code,
							PLAY_STATUS_STOP);
				}
			}
		}

	};

	/**
	 * Action of every broadcast the listener sends; receivers filter on it and tell events apart
	 * by BROADCAST_EXTRA_KEY_TYPE.
	 */
	public static final String BROADCAST_ACTION = "gotye_broadcast_cast_action";

	/**
	 * Third argument of the playAudioMessage callback, naming which playback event fired.
	 */
	public static final String PLAY_STATUS_PLAYING = "playing";
	public static final String PLAY_STATUS_START = "play_start";
	public static final String PLAY_STATUS_STOP = "play_stop";

	/**
	 * The type key is set in every broadcast; the group, user and actor keys are used only by the
	 * group event broadcasts.
	 */
	public static final String BROADCAST_EXTRA_KEY_TYPE = "gotye_broadcast_type";
	public static final String BROADCAST_EXTRA_KEY_GROUP = "gotye_broadcast_group";
	public static final String BROADCAST_EXTRA_KEY_USER = "gotye_broadcast_user";
	public static final String BROADCAST_EXTRA_KEY_ACTOR = "gotye_broadcast_actor";

	/**
	 * Extra keys for the fields of a received notification.
	 */
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_FROM = "gotye_broadcast_from";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_SENDER = "gotye_broadcast_sender";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_RECEIVER = "gotye_broadcast_receiver";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_DATE = "gotye_broadcast_date";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_CONTENT = "gotye_broadcast_content";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_TYPE = "gotye_broadcast_nofity_type";
	public static final String BROADCAST_EXTRA_KEY_NOTIFY_DB_ID = "gotye_broadcast_notify_db_id";

	/**
	 * Extra keys for the fields of a received message.
	 */
	public static final String BROADCAST_EXTRA_KEY_MSG_DATE = "msg_key_date";
	public static final String BROADCAST_EXTRA_KEY_MSG_DB_ID = "msg_key_db_id";
	public static final String BROADCAST_EXTRA_KEY_MSG_EXTRA_DATA = "msg_key_extra_data";
	public static final String BROADCAST_EXTRA_KEY_MSG_ID = "msg_key_id";
	public static final String BROADCAST_EXTRA_KEY_MSG_TEXT = "msg_key_text";
	public static final String BROADCAST_EXTRA_KEY_MSG_MEDIA = "msg_key_media";
	public static final String BROADCAST_EXTRA_KEY_MSG_USER_DATA = "msg_key_user_data";
	public static final String BROADCAST_EXTRA_KEY_MSG_RECEIVER = "msg_key_receiver";
	public static final String BROADCAST_EXTRA_KEY_MSG_SENDER = "msg_key_sender";
	public static final String BROADCAST_EXTRA_KEY_MSG_STATUS = "msg_key_status";
	public static final String BROADCAST_EXTRA_KEY_MSG_TYPE = "msg_key_type";

	/**
	 * Values stored under BROADCAST_EXTRA_KEY_TYPE, one for each kind of broadcast.
	 */
	public static final String BROADCAST_TYPE_JOIN_GROUP = "join_group";
	public static final String BROADCAST_TYPE_LEAVE_GROUP = "leave_group";
	public static final String BROADCAST_TYPE_DISMISS_GROUP = "dismiss_group";
	public static final String BROADCAST_TYPE_KICK_FROM_GROUP = "kick_from_group";
	public static final String BROADCAST_TYPE_NOTIFY = "notify";
	public static final String BROADCAST_TYPE_RECEIVE_MESSAGE = "receive_message";

}
