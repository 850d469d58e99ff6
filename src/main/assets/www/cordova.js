// The page's side of the Cordova host's bridge (a stand-in, like the host in stubs/java): cordova.exec
// hands a call to the app (window._cordovaNative.exec) and cordova.callbackFromNative hands the app's
// answer to the call's callbacks.
var cordova = {
    nextId: 1,
    callbacks: {},
    exec: function (success, fail, service, action, args) {
        var id = service + cordova.nextId++;
        cordova.callbacks[id] = { success: success, fail: fail };
        _cordovaNative.exec(service, action, id, JSON.stringify(args));
    },
    callbackFromNative: function (id, ok, message) {
        var callback = cordova.callbacks[id];
        delete cordova.callbacks[id];
        if (callback && (ok ? callback.success : callback.fail)) {
            (ok ? callback.success : callback.fail)(message);
        }
    }
};
