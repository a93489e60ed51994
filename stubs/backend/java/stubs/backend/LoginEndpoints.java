/* Stand-in for the app's backend (test sources only, never packaged with the app): the log-in
   area's endpoints that Accounts lacks (password check before fingerprint login, feedback). */
package stubs.backend;

/**
 * check_password {password}: whether the caller's log-in password is the one sent (as Accounts
 * reads it, MD5 plain or AES-encrypted); advise/add {content}: keeps the feedback as an "advise"
 * record of the caller.
 */
final class LoginEndpoints {

    static void install(BackendServer s) {
        Accounts a = s.accounts;
        s.route("check_password", call -> call.account.password != null
                && call.account.password.equalsIgnoreCase(a.passwordOf(call)));
        s.route("advise/add", call -> {
            call.need("content");
            return Records.add("advise").handle(call);
        });
    }

    private LoginEndpoints() {
    }
}
