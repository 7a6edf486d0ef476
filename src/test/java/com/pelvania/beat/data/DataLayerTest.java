/*
 * Runs the app's repositories, taken from the Dagger AppComponent, against a BackendServer that
 * each test starts fresh on a loopback port and stops afterwards. Calls go through get() for
 * results and error() for failures. Domain objects are read through the presentation mappers, and
 * exceptions are turned into screen text with ExceptionMessages. The app keeps the signed-in
 * account and token on disk, so each signIn call changes which account the following repository
 * calls act as. Within a test the order of steps matters, because later assertions depend on
 * server state left by earlier calls.
 */
package com.pelvania.beat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.data.exception.AccountBoundException;
import com.pelvania.beat.data.exception.AccountChangeBindException;
import com.pelvania.beat.data.exception.BusinessException;
import com.pelvania.beat.data.exception.DenyDeleteCommentException;
import com.pelvania.beat.data.exception.FeedNotFoundException;
import com.pelvania.beat.data.marker.DataMarker;
import com.pelvania.beat.domain.model.IntHolder;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.CommentParam;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.domain.repository.param.FeedbackParam;
import com.pelvania.beat.domain.repository.param.NotificationParam;
import com.pelvania.beat.domain.repository.param.PushParam;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.error.ExceptionMessages;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.model.VersionModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.model.mapper.CommentModelMapper;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;
import com.pelvania.beat.presentation.model.mapper.MessageModelMapper;
import com.pelvania.beat.presentation.model.mapper.VersionModelMapper;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;

import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import standin.server.BackendServer;

/**
 * The data layer as the app's Dagger graph builds it (BeatApplication's AppComponent), against the
 * stand-in backend: one test per endpoint family, with the error statuses each family answers.
 * Results are read through the presentation mappers, as the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Each setUp replaces all five of these fields, so no value carries over from one test to the
     * next.
     */
    private BackendServer server;
    private Context context;
    private UserRepository accounts;
    private FeedRepository feeds;
    private CommentRepository comments;

    @Before
    public void setUp() throws Exception {
        // This must run before AppHost.app(): startServer clears the process-wide singletons and
        // sets the base URL property, so the repositories fetched below start without the previous
        // test's account or database.
        server = AppHost.startServer();
        context = RuntimeEnvironment.getApplication();
        AppComponent app = AppHost.app();
        accounts = app.getAccountRepository();
        feeds = app.getFeedRepository();
        comments = app.getCommentRepository();
    }

    @After
    public void tearDown() {
        // Stopping the server releases its port; the next test's setUp starts a new one.
        server.stop();
    }

    /** Phone sign-in as the login screen does it (Accounts.signInByPhone), read as the screens read it. */
    private AccountModel signIn(String phone) {
        // Goes through the same SMS-code login as the login screen, which also makes this phone's
        // account the current one for later calls.
        return new AccountModelMapper().transform(Accounts.signInByPhone(server, phone));
    }

    /**
     * Blocks for the last item and returns null when the stream completes without emitting. After
     * 20 s the timeout turns a hang into an error, which is rethrown from toBlocking like any
     * other onError.
     */
    private static <T> T get(Observable<T> observable) {
        return observable.timeout(20, TimeUnit.SECONDS).toBlocking().lastOrDefault(null);
    }

    /**
     * Returns the exception a call fails with, so tests can assert on its type and on its text.
     */
    private static Exception error(Observable<?> observable) {
        try {
            get(observable);
        } catch (RuntimeException e) {
            // The blocking wrapper rethrows a checked exception inside a plain RuntimeException.
            // Only that exact class is unwrapped, so an exception that is itself a
            // RuntimeException subclass is returned as it is.
            return e.getClass() == RuntimeException.class && e.getCause() instanceof Exception
                    ? (Exception) e.getCause() : e;
        }
        // Reached only when the call completes normally, which every caller of error() treats as a
        // failure.
        throw new AssertionError("no error");
    }

    /**
     * The text a screen would show for this exception.
     */
    private String message(Exception e) {
        return ExceptionMessages.getErrorMessage(context, e);
    }

    /**
     * Blocks on an account call and maps the result as the screens do.
     */
    private static AccountModel account(Observable<com.pelvania.beat.domain.MediaInfo> o) {
        return new AccountModelMapper().transform(get(o));
    }

    /**
     * Blocks on a single-feed call and maps the result as the screens do.
     */
    private static FeedModel feed(Observable<com.pelvania.beat.domain.Episode> o) {
        return new FeedModelMapper().transform(get(o));
    }

    /**
     * The type selects the list; as used here, 0 is the home list, 1 an account's own feeds and 2
     * the liked list. Pages are 0-based with 10 items, so page 1 starts at the eleventh item.
     */
    private List<FeedModel> list(int type, int accountId, int page) {
        return new FeedModelMapper().transform(get(feeds.getFeeds(new FeedParam().setFeedType(type)
                .setAccountId(accountId).setPageNo(page).setPageSize(10))));
    }

    /**
     * Keeps list order, so equality checks cover both membership and ordering.
     */
    private static List<String> ids(List<FeedModel> list) {
        List<String> ids = new ArrayList<>();
        for (FeedModel f : list) ids.add(f.getFeedId());
        return ids;
    }

    /**
     * The steps build on each other: the phone account is bound, unbound and re-phoned in turn,
     * and the open-id logins switch the current account in between.
     */
    @Test
    public void accountsSignInProfileBindAndPhone() throws Exception {
        // A new phone number creates the account on its first sign-in.
        AccountModel me = signIn("13800000001");
        assertTrue(me.getAccountId() > 0);
        assertEquals("13800000001", me.getPhoneNumber());
        // A phone-only account reports exactly one bound type.
        assertEquals(1, me.getBoundType().size());
        assertNotNull(me.getToken());
        // getCurrentUser reads the account the login left on disk, not the server.
        assertEquals(me.getAccountId(), new AccountModelMapper().transform(accounts.getCurrentUser()).getAccountId());
        // A wrong code is a business error whose text is shown as the server wrote it.
        get(accounts.checkRegisterPhoneNumber(new UserParam().setSalt("bsmt").setPhoneNumber("13800000009")));
        // A fresh number first gets its SMS code issued, then signs in with a code that cannot
        // match.
        Exception wrongCode = error(accounts.login(new UserParam().setLoginType(0).setOpenid("13800000009")
                .setVerifyCode("x")));
        assertTrue(wrongCode instanceof BusinessException);
        assertEquals("Wrong verification code", message(wrongCode));

        // Profile edit and someone else's profile (no phone number shown).
        AccountModel edited = account(accounts.updateUser(new UserParam().setAccountId(me.getAccountId())
                .setNickname("Neo").setSignature("hello")));
        assertEquals("Neo", edited.getNickname());
        assertEquals("hello", new AccountModelMapper().transform(accounts.getCurrentUser()).getSignature());
        // Created directly on the server, so the app's current account does not change.
        int other = server.createAccount("Trinity", "13800000002");
        AccountModel detail = account(accounts.getAccountDetail(new UserParam().setAccountId(other)));
        assertEquals("Trinity", detail.getNickname());
        // Another account's detail leaves the phone number out.
        assertNull(detail.getPhoneNumber());

        // Bind and unbind a third-party account; 421 when the open id is another account's.
        AccountModel bound = account(accounts.bindAccount(new UserParam().setType(1).setOpenid("qq-1")
                .setAccountId(me.getAccountId())));
        // Type 1 is now in the account's bound types.
        assertTrue(bound.getBoundType().contains(1));
        AccountModel unbound = account(accounts.unbindAccount(new UserParam().setType(1)
                .setAccountId(me.getAccountId())));
        assertFalse(unbound.getBoundType().contains(1));
        get(accounts.login(new UserParam().setLoginType(2).setOpenid("wx-other").setNickname("Morpheus")));
        // The open-id login just before made that account current, so this switches back before
        // the bind attempt.
        signIn("13800000001");
        Exception taken = error(accounts.bindAccount(new UserParam().setType(2).setOpenid("wx-other")
                .setAccountId(me.getAccountId())));
        assertTrue(taken instanceof AccountBoundException);
        // This assertion reads the exception's own message, not the ExceptionMessages text.
        assertEquals("This account is already bound to another user", taken.getMessage());

        // Phone change: 429 for a phone that is another account's, else the code changes it.
        Exception phoneTaken = error(accounts.checkRegisterPhoneNumber(new UserParam().setOpenid("13800000002")));
        // The check alone fails for a number that another account already holds.
        assertTrue(phoneTaken instanceof AccountChangeBindException);
        // Its screen shows the server's text itself; ExceptionMessages has only the generic one for it.
        assertEquals("This phone number is already bound to another account", phoneTaken.getMessage());
        assertEquals(context.getString(R.string.common_exception), message(phoneTaken));
        get(accounts.checkRegisterPhoneNumber(new UserParam().setOpenid("13800000003")));
        // The check on a free number must run first, so the server has an SMS code to hand out for
        // the change.
        AccountModel changed = account(accounts.updatePhoneNumber(new UserParam().setAccountId(me.getAccountId())
                .setType(0).setOpenid("13800000003").setSmsCode(server.getSmsCode("13800000003"))));
        assertEquals("13800000003", changed.getPhoneNumber());

        // Avatar upload: the image is served back at the account's new avatar URL.
        File image = new File(context.getCacheDir(), "avatar-src.png");
        // The bytes only have to come back unchanged; their content is never parsed.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), png);
        AccountModel withAvatar = account(accounts.uploadImage(new UserParam().setAccountId(me.getAccountId())
                .setImagePath(image.getPath()).setImageType(1)));
        try (InputStream in = new URL(withAvatar.getAvatarUrl()).openStream()) {
            // ISO-8859-1 maps each byte to one char, so this string comparison is a byte-for-byte
            // one.
            assertEquals(new String(png, "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
        }
        assertEquals(withAvatar.getAvatarUrl(),
                new AccountModelMapper().transform(accounts.getCurrentUser()).getAvatarUrl());

        // An open id sign-in creates the account once, then signs into it again.
        AccountModel sina = account(accounts.login(new UserParam().setLoginType(3).setOpenid("weibo-7")
                .setNickname("Oracle")));
        // The second login passes no nickname and still gets the same account id, so the account
        // is found by type and open id.
        assertEquals(sina.getAccountId(), account(accounts.login(new UserParam().setLoginType(3)
                .setOpenid("weibo-7"))).getAccountId());
        // The nickname is the one given at creation.
        assertEquals("Oracle", sina.getNickname());

        // Logging out clears the stored account, so getCurrentUser becomes null.
        accounts.logout();
        assertNull(accounts.getCurrentUser());
    }

    /**
     * The order matters here: the refresh must succeed first, then be refused, and only then is
     * the server stopped.
     */
    @Test
    public void tokensRefreshOn401AndLogOutOn403() {
        AccountModel me = signIn("13800000011");
        // Read from the app's own preferences file under auth_token, to compare with the token
        // stored after the refresh.
        String firstToken = context.getSharedPreferences("com.pelvania.beat.cache", 0).getString("auth_token", null);
        // With false the refresh still succeeds; the later call with true makes the refresh itself
        // fail with 403.
        server.expireAllTokens(false);
        // 401: the handler refreshes the token pair, stores it and repeats the call once.
        assertEquals("Renewed", account(accounts.updateUser(new UserParam().setAccountId(me.getAccountId())
                .setNickname("Renewed").setSignature(""))).getNickname());
        // The refresh stored a new token in place of the first one.
        assertNotEquals(firstToken, context.getSharedPreferences("com.pelvania.beat.cache", 0)
                .getString("auth_token", null));
        // A later call works with the renewed token; this test's server has no feeds, so the list
        // is empty.
        assertEquals(0, list(0, me.getAccountId(), 0).size());

        // 403 on the refresh: a DataMarker goes out on the bus (Home logs out on it) and the error
        // reads "login expired".
        List<Object> events = new ArrayList<>();
        // Subscribing before the refusal is needed so the marker is caught when it goes out.
        AppHost.app().getAppConfig().toObservable(DataMarker.class).subscribe(events::add);
        server.expireAllTokens(true);
        Exception expired = error(feeds.getFeeds(new FeedParam().setFeedType(0).setAccountId(me.getAccountId())
                .setPageNo(0).setPageSize(10)));
        assertTrue(expired instanceof HttpException);
        assertEquals(403, ((HttpException) expired).code());
        assertEquals(context.getString(R.string.login_expired), message(expired));
        // Exactly one marker for the one refused refresh.
        assertEquals(1, events.size());

        // Home, opened with the refused tokens, logs out and opens the login screen.
        Activity home = AppHost.start(HomeActivity.createIntent(context));
        // Runs the main looper until Home has cleared the account; the next started activity is
        // then checked on Home's shadow.
        AppHost.waitFor(() -> accounts.getCurrentUser() == null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // No server at all: the network text.
        server.stop();
        // With the server stopped, the connection itself is refused.
        Exception offline = error(accounts.getAccountDetail(new UserParam().setAccountId(me.getAccountId())));
        assertTrue(offline instanceof ConnectException);
        assertEquals(context.getString(R.string.exception_msg_network), message(offline));
    }

    /**
     * Builds its data on the server, twelve public feeds and one private feed for another account,
     * then acts on them as a second account.
     */
    @Test
    public void feedsListsDetailAndActions() {
        int owner = server.createAccount("Owner", "13800000021");
        List<String> made = new ArrayList<>();
        // Inserting at index 0 keeps the list newest first, like the lists the app receives: the
        // first entry is clip 11 and the last is clip 0.
        for (int i = 0; i < 12; i++) made.add(0, server.createFeed(owner, "clip " + i, false, new byte[]{1}));
        // Private to the owner, and not in the list of ids, so any list that leaked it would fail
        // the equality checks.
        String secret = server.createFeed(owner, "private", true, new byte[]{1});
        AccountModel me = signIn("13800000022");

        // Home list in pages of 10, newest first, without others' private feeds; page 0 is cached.
        List<FeedModel> page0 = list(0, me.getAccountId(), 0);
        // The first page holds the ten newest: clip 11 down to clip 2.
        assertEquals(made.subList(0, 10), ids(page0));
        assertEquals("clip 11", page0.get(0).getTitle());
        assertEquals(owner, page0.get(0).getAccountModel().getAccountId());
        // Page 1 holds the two left over, clip 1 and clip 0.
        assertEquals(made.subList(10, 12), ids(list(0, me.getAccountId(), 1)));
        // The theme list without a page number returns the same first ten.
        assertEquals(made.subList(0, 10), ids(new FeedModelMapper().transform(get(feeds.getThemeFeeds(
                new FeedParam().setAccountId(me.getAccountId()).setFeedType(0))))));
        // The owner has at least twelve feeds, and the page size caps the result at 10.
        assertEquals(10, list(1, owner, 0).size());

        // Detail; 522 for a feed that is gone (or private).
        String a = made.get(0), b = made.get(1), c = made.get(2);
        // The first id in the list, so its title is clip 11.
        FeedModel detail = feed(feeds.getFeedDetail(new FeedParam().setAccountId(me.getAccountId()).setFeedId(a)));
        assertEquals("clip 11", detail.getTitle());
        assertTrue(detail.getVideoUrl().endsWith(a + ".mp4"));
        // Another account's private feed answers as not found, the same as a deleted one.
        Exception gone = error(feeds.getFeedDetail(new FeedParam().setAccountId(me.getAccountId()).setFeedId(secret)));
        assertTrue(gone instanceof FeedNotFoundException);
        assertEquals(context.getString(R.string.data_not_found_exception), message(gone));

        // Like, unlike (liked list, type 2), mask (home list), report.
        FeedParam onA = new FeedParam().setAccountId(me.getAccountId()).setFeedId(a);
        get(feeds.likeFeed(onA));
        // The like just made puts this feed at the head of the liked list, with a count of 1 and
        // the liked flag set.
        FeedModel liked = list(2, me.getAccountId(), 0).get(0);
        assertEquals(a, liked.getFeedId());
        assertEquals(1, liked.getLikeTotal());
        assertTrue(liked.isLike());
        get(feeds.unlikeFeed(onA));
        // Unliking empties the liked list again.
        assertEquals(0, list(2, me.getAccountId(), 0).size());
        get(feeds.shieldFeed(new FeedParam().setAccountId(me.getAccountId()).setFeedId(b)));
        // The masked feed no longer appears in this account's home list.
        assertFalse(ids(list(0, me.getAccountId(), 0)).contains(b));
        get(feeds.reportFeed(new FeedParam().setAccountId(me.getAccountId()).setFeedId(c)));
        // Each report the server records is an array whose first element is the reported id.
        assertEquals(c, server.getReports().get(0)[0]);
        // Only the owner may delete: a business error shown as the server wrote it.
        Exception notMine = error(feeds.deleteFeed(new FeedParam().setAccountId(me.getAccountId()).setFeedId(c)));
        // Deleting another account's feed is refused as a business error.
        assertTrue(notMine instanceof BusinessException);
        assertEquals("Only the author can change this video", message(notMine));

        // The owner makes a feed private and public again, and deletes one.
        AccountModel ownerModel = signIn("13800000021");
        // Signed in as the owner now, so the update is allowed.
        FeedModel hidden = feed(feeds.updateFeed(new FeedParam().setAccountId(owner).setFeedId(c).setIsSecret(1)));
        assertTrue(hidden.isSecret());
        // Switching back shows that the feed made private is gone from the other account's home
        // list.
        signIn("13800000022");
        assertFalse(ids(list(0, me.getAccountId(), 0)).contains(c));
        // Back to the owner to make the feed public again and to delete it.
        signIn("13800000021");
        assertFalse(feed(feeds.updateFeed(new FeedParam().setAccountId(owner).setFeedId(c).setIsSecret(0))).isSecret());
        get(feeds.deleteFeed(new FeedParam().setAccountId(ownerModel.getAccountId()).setFeedId(c)));
        // After deletion the feed is missing from the owner's own list.
        assertFalse(ids(list(1, owner, 0)).contains(c));

        // Local "recently made private" markers (SQLite): one row per call, listed until they expire
        // or deletePrivateFeed removes them.
        feeds.savePrivateFeed(new FeedParam().setFeedId(a));
        // With an empty parameter, searchFeeds returns the local markers that savePrivateFeed
        // stored.
        assertEquals(a, new FeedModelMapper().transform(get(feeds.searchFeeds(new FeedParam()))).get(0).getFeedId());
        // Returns the number of rows removed: one row for the one save call.
        assertEquals(1, feeds.deletePrivateFeed(new FeedParam().setFeedId(a)));
        assertTrue(get(feeds.searchFeeds(new FeedParam())).isEmpty());
    }

    /**
     * The comment's account is the one it is addressed to, and its respond account is the writer,
     * both for the top comment and for the reply.
     */
    @Test
    public void commentsAddReplyListRemoveReport() {
        // Created on the server so only the commenter needs to sign in at first.
        int owner = server.createAccount("Owner", "13800000031");
        String feedId = server.createFeed(owner, "clip", false, new byte[]{1});
        AccountModel me = signIn("13800000032");

        // A comment to the feed's owner, by me.
        CommentModel top = new CommentModelMapper().transform(get(comments.addComment(new CommentParam()
                .setFeedId(feedId).setAccountId(owner).setRespondAccountId(me.getAccountId()).setContent("nice"))));
        // The comment comes back mapped with its content, both accounts and a date.
        assertEquals("nice", top.getContent());
        assertEquals(owner, top.getAccount().getAccountId());
        assertEquals(me.getAccountId(), top.getRespondAccount().getAccountId());
        assertNotNull(top.getDate());

        // The owner replies: the answer is the root comment with the new reply as its first child
        // (as the comment panel files it); the list shows the comment with its reply, the child list the reply.
        signIn("13800000031");
        // A direct reply to the top comment, so the parent and the root are both that comment.
        CommentModel answer = new CommentModelMapper().transform(get(comments.addComment(new CommentParam()
                .setFeedId(feedId).setAccountId(me.getAccountId()).setNickname(me.getNickname())
                .setParentCommentId(top.getId()).setRootCommentId(top.getId())
                .setRespondAccountId(owner).setContent("thanks"))));
        // The result is the root comment, not the new reply, so the reply is read from its
        // children.
        assertEquals(top.getId(), answer.getId());
        CommentModel reply = answer.getChildCommentModels().get(0);
        List<CommentModel> listed = new CommentModelMapper().transform(get(comments.getComments(new CommentParam()
                .setAccountId(owner).setFeedId(feedId).setPageNo(0).setPageSize(15))));
        // The list has one root and nests the reply under it.
        assertEquals(1, listed.size());
        assertEquals(top.getId(), listed.get(0).getId());
        assertEquals(reply.getId(), listed.get(0).getChildCommentModels().get(0).getId());
        // The total is 1 with one comment and one reply, so replies are not counted in it.
        assertEquals(1, feed(feeds.getFeedDetail(new FeedParam().setAccountId(owner).setFeedId(feedId))).getCommentTotal());
        List<CommentModel> replies = new CommentModelMapper().transform(get(comments.getReplies(new CommentParam()
                .setRootCommentId(top.getId()).setPageNo(0).setPageSize(15))));
        // The reply list for the root, with the reply as its first entry.
        assertEquals("thanks", replies.get(0).getContent());
        // Fifteen per page and one reply, so page 1 is empty.
        assertEquals(0, get(comments.getReplies(new CommentParam().setRootCommentId(top.getId())
                .setPageNo(1).setPageSize(15))).size());

        // I may not remove the owner's reply (555); I report it and remove my own comment.
        signIn("13800000032");
        // As the writer of the top comment, this account may not remove the owner's reply.
        Exception denied = error(comments.deleteComment(new CommentParam().setAccountId(owner).setCommentId(reply.getId())));
        assertTrue(denied instanceof DenyDeleteCommentException);
        get(comments.reportComment(new CommentParam().setAccountId(me.getAccountId()).setCommentId(reply.getId())));
        // A fresh server per test, so this report is the first one recorded.
        assertEquals(reply.getId(), server.getReports().get(0)[0]);
        get(comments.deleteComment(new CommentParam().setAccountId(me.getAccountId()).setCommentId(top.getId())));
        // Deleting the root leaves the feed's comment list empty.
        assertEquals(0, get(comments.getComments(new CommentParam().setAccountId(me.getAccountId())
                .setFeedId(feedId).setPageNo(0).setPageSize(15))).size());
    }

    /**
     * The fan signs in to act; the owner, who receives the notifications, signs in only
     * afterwards.
     */
    @Test
    public void messagesListAndDelete() {
        AccountModel fan = signIn("13800000041");
        int owner = server.createAccount("Owner", "13800000042");
        String feedId = server.createFeed(owner, "clip", false, new byte[]{1});
        get(feeds.likeFeed(new FeedParam().setAccountId(fan.getAccountId()).setFeedId(feedId)));
        // Sixteen comments with a page size of 15 give pages of 15 and 1.
        for (int i = 0; i < 16; i++) {
            get(comments.addComment(new CommentParam().setFeedId(feedId).setAccountId(owner)
                    .setRespondAccountId(fan.getAccountId()).setContent("c" + i)));
        }
        // Notifications are read as the owner, who received the like and the comments.
        AccountModel me = signIn("13800000042");
        // Only the title and content of this message are asserted below.
        server.addSystemMessage(owner, "Welcome", "to Beat", "http://example.invalid/", null);
        NotificationRepository messages = AppHost.app().getMessageRepository();
        MessageModelMapper mapper = new MessageModelMapper();

        // Type 0 lists comment notifications, newest first, so the head is c15, the last one
        // written.
        List<MessageModel> commentPage = mapper.transform(get(messages.getNotifications(new NotificationParam()
                .setAccountId(me.getAccountId()).setType(0).setPageNo(0).setPageSize(15))));
        assertEquals(15, commentPage.size());
        assertEquals("c15", commentPage.get(0).getTitle());
        assertEquals(feedId, commentPage.get(0).getFeedId());
        assertEquals(fan.getAccountId(), commentPage.get(0).getAccount().getAccountId());
        assertEquals(1, get(messages.getNotifications(new NotificationParam().setAccountId(me.getAccountId())
                .setType(0).setPageNo(1).setPageSize(15))).size());
        // Type 1 lists the single like.
        MessageModel like = mapper.transform(get(messages.getNotifications(new NotificationParam()
                .setAccountId(me.getAccountId()).setType(1).setPageNo(0).setPageSize(15)))).get(0);
        assertEquals(1, like.getType());
        // Type 2 lists system messages.
        MessageModel system = mapper.transform(get(messages.getNotifications(new NotificationParam()
                .setAccountId(me.getAccountId()).setType(2).setPageNo(0).setPageSize(15)))).get(0);
        assertEquals("Welcome", system.getTitle());
        assertEquals("to Beat", system.getContent());

        get(messages.deleteNotification(new NotificationParam().setAccountId(me.getAccountId())
                .setNotifyId(system.getMessageId()).setType(2)));
        // After deletion, no system messages are left.
        assertEquals(0, get(messages.getNotifications(new NotificationParam().setAccountId(me.getAccountId())
                .setType(2).setPageNo(0).setPageSize(15))).size());
    }

    @Test
    public void pushVersionAndFeedback() {
        AccountModel me = signIn("13800000051");
        PushRepository push = AppHost.app().getPushOauthRepository();
        get(push.bindAccountPush(new PushParam().setRegistrationId("reg-1").setUdId(UUID.randomUUID().toString())
                .setAccountId(me.getAccountId())));
        // The server stored the registration id for this account.
        assertEquals("reg-1", server.getPushRegistrationId(me.getAccountId()));
        // The device is also kept locally, named by its registration id.
        assertEquals("reg-1", push.getDevice().getName());

        FeedbackRepository versions = AppHost.app().getVersionRepository();
        // Asked with code 3 before any version is set, the server answers with version 3.
        VersionModel same = new VersionModelMapper().transform(get(versions.checkUpdate(
                new FeedbackParam().setVersionCode("3"))));
        assertEquals(3, same.getVersionCode());
        // After a newer version is set, the same request returns it with every field.
        server.setCurrentVersion(9, "2.0", "New things", "http://example.invalid/beat.apk", "12.5M", true);
        VersionModel update = new VersionModelMapper().transform(get(versions.checkUpdate(
                new FeedbackParam().setVersionCode("3"))));
        assertEquals(9, update.getVersionCode());
        assertEquals("2.0", update.getVersionName());
        assertEquals("New things", update.getDescription());
        assertEquals("http://example.invalid/beat.apk", update.getDownloadUrl());
        assertEquals("12.5M", update.getApkFileSize());
        assertTrue(update.isForceUpdate());

        get(versions.submitFeedback(new FeedbackParam().setContent("Love it").setAccountId(me.getAccountId())));
        // Each feedback the server records is an array whose second element is the content.
        assertEquals("Love it", server.getFeedbacks().get(0)[1]);
        // Content that is only whitespace is refused, and the error maps to the text below.
        Exception blank = error(versions.submitFeedback(new FeedbackParam().setContent(" ")
                .setAccountId(me.getAccountId())));
        assertEquals("Please enter your feedback", message(blank));
    }

    /**
     * Runs twice, once with a small file and once with a file over 4 MB, and checks the published
     * feed and the stored bytes each time.
     */
    @Test
    public void uploadThroughTheQiniuSdk() throws Exception {
        AccountModel me = signIn("13800000061");
        List<Integer> progress = new ArrayList<>();
        AppHost.app().getAppConfig().toObservable(IntHolder.class).subscribe(p -> progress.add(p.getValue()));
        // A small clip goes up as one form upload, one over 4 MB in blocks (the SDK's resumable upload).
        for (int size : new int[]{100 * 1024, 5 * 1024 * 1024}) {
            // The same cache file is overwritten in each round.
            File video = new File(context.getCacheDir(), "clip.mp4");
            byte[] bytes = new byte[size];
            // The bytes vary, so the byte-for-byte comparison after upload is meaningful.
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
            Files.write(video.toPath(), bytes);
            String feedId = UUID.randomUUID().toString();
            // Progress values from the previous round are dropped, so 100 must be reached again.
            progress.clear();

            // The SDK reports completion on the main looper, so the looper runs while the upload works.
            List<com.pelvania.beat.domain.Episode> done = new ArrayList<>();
            // subscribe is used instead of get(), because a blocking wait would stop the main
            // looper on which completion arrives.
            feeds.addFeed(new FeedParam().setFeedId(feedId).setFeedTitle("My clip").setFeedVideoFile(video.getPath())
                    .setFeedThemeId("7").setAccountId(me.getAccountId()).setIsSecret(1)).subscribe(done::add);
            // Both conditions are needed: the published feed and a progress event of 100.
            AppHost.waitFor(() -> !done.isEmpty() && progress.contains(100));
            FeedModel published = new FeedModelMapper().transform(done.get(0));
            assertEquals(feedId, published.getFeedId());
            assertEquals("My clip", published.getTitle());
            assertEquals("7", published.getThemeId());
            assertTrue(published.isSecret());
            assertEquals(me.getAccountId(), published.getAccountModel().getAccountId());
            // The server stores the upload under video/<feedId>.mp4.
            assertTrue(java.util.Arrays.equals(bytes, server.getFile("video/" + feedId + ".mp4")));
            // The new feed heads the account's own list.
            assertEquals(feedId, list(1, me.getAccountId(), 0).get(0).getFeedId());
        }
    }
}
