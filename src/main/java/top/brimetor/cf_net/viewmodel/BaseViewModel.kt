/*
 * Runs a request in the view model's coroutine scope and publishes its outcome to a
 * caller-supplied LiveData. request launches the block, and executeResponse, on the main
 * dispatcher, either posts a SuccessResponse or throws ServerException. Any thrown error then goes
 * through onFailure, which posts a FailureResponse and hands the error to ExceptionHandler.
 */
package top.brimetor.cf_net.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import handler.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.brimetor.cf_net.exception.ServerException
import top.brimetor.cf_net.response.ApiResponse
import top.brimetor.cf_net.response.FailureResponse
import top.brimetor.cf_net.response.SuccessResponse

abstract class BaseViewModel : ViewModel() {
    /**
     * 执行响应
     * @param response 请求结果
     * @param success 成功回调
     */
    private suspend fun executeResponse(
        response: ApiResponse<Any?>,
        success: suspend (CoroutineScope, ApiResponse<Any?>) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            if (response.successful()) {
                success(this,response)
            } else {
                // Throwing here sends an unsuccessful response into request's onFailure branch, so
                // server failures and transport errors reach liveData the same way.
                throw ServerException(response)
            }
        }
    }

    /**
     * 运行请求
     * @param block 请求方法
     * @param liveData 管道
     * @param showToast 是否要显示Toast
     */
    protected fun request(
        block: suspend () -> ApiResponse<Any?>,
        liveData: MutableLiveData<ApiResponse<Any?>>,
        showToast: Boolean
    ) {
        viewModelScope.launch {
            runCatching {
                val response = block()
                executeResponse(response) { _, r ->
                    liveData.postValue(SuccessResponse(data = r.data))
                }
            }.onFailure {
              // Any throwable from block or executeResponse, including ServerException, arrives
              // here.
              onFailure(it,liveData,showToast)
            }
        }
    }

    /**
     * Errors that ExceptionHandler says to ignore return before anything is posted, so observers
     * get no update for them.
     */
    private suspend fun onFailure(error: Throwable, liveData: MutableLiveData<ApiResponse<Any?>>, showToast: Boolean){
        //无需处理的异常直接返回
        if (ExceptionHandler.shouldIgnore(error)) return
        withContext(Dispatchers.Main) {
            val response = FailureResponse(-1, error.message).apply {
                // A ServerException whose response code is 401 yields code 401; any other error
                // keeps -1.
                code = if (error is ServerException) error.response.code else -1
            }
            liveData.postValue(response)
        }
        // Runs after the failure is posted, with showToast passed through unchanged.
        ExceptionHandler.handle(error, showToast)
    }
}
