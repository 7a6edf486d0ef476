/*
 * Turns a parsed ApiResponse into an Observable that either emits the payload and completes, or
 * fails with an exception chosen by status code. Subscribers can tell specific business errors
 * apart by the exception type, and each exception carries the server's message.
 */
package com.pelvania.beat.data.repository.datastore.cloud.response;

import com.pelvania.beat.data.exception.AccountBoundException;
import com.pelvania.beat.data.exception.AccountChangeBindException;
import com.pelvania.beat.data.exception.BusinessException;
import com.pelvania.beat.data.exception.DenyDeleteCommentException;
import com.pelvania.beat.data.exception.FeedNotFoundException;
import com.pelvania.beat.data.exception.ServerException;

import rx.Observable;
import rx.Subscriber;

/**
 * 服务器数据
 */

public final class ResponseMapper {


    public static <T> Observable<T> toObservable(ApiResponse<T> response) {
        // Nothing is evaluated until subscription, and each new subscriber runs the status switch
        // again on the same response.
        return Observable.create(new Action<T>(response));
    }


    /* 按状态码发出结果或对应的异常 */
    private static class Action<T> implements Observable.OnSubscribe<T> {
        private ApiResponse<T> response;

        private Action(ApiResponse<T> response) {
            this.response = response;
        }

        @Override
        public void call(Subscriber<? super T> subscriber) {
            // For example, status 200 with a null result emits nothing and only completes; 522
            // fails with FeedNotFoundException; an unlisted code such as 500 falls through to
            // ServerException.
            switch (response.getStatus()) {
                case 200:
                    if (response.getResult() != null) {
                        subscriber.onNext(response.getResult());
                    }
                    break;
                case 409:
                case 440:
                case 428:
                case 423:
                case 520:
                case 527:
                case 526:
                case 535:
                case 551:
                case 556:
                case 557:
                case 532:
                    // Every code in this group maps to the same generic BusinessException.
                    subscriber.onError(new BusinessException(response.getMsg()));
                    break;
                case 555:
                    subscriber.onError(new DenyDeleteCommentException(response.getMsg()));
                    break;
                case 421:
                    subscriber.onError(new AccountBoundException(response.getMsg()));
                    break;
                case 429:
                    subscriber.onError(new AccountChangeBindException(response.getMsg()));
                    break;
                case 522:
                    subscriber.onError(new FeedNotFoundException(response.getMsg()));
                    break;
                default:
                    subscriber.onError(new ServerException(response.getMsg()));
                    break;
            }
            // Completion is signalled only for 200, because every other branch has already ended
            // the stream with onError.
            if (response.getStatus() == 200) {
                subscriber.onCompleted();
            }
        }
    }

}
