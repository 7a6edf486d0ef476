/*
 * Empty module named by MessageComponent; it declares no bindings.
 */
package com.pelvania.beat.presentation.module.message;

@dagger.Module
class MessageModule {
}
