// Stand-in for Firebase: the Kotlin entry point and Firebase.initialize as Kotlin callers write it.
package com.google.firebase.ktx

import android.content.Context
import com.google.firebase.FirebaseApp

object Firebase

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
