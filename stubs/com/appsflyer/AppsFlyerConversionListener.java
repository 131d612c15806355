// Stand-in for AppsFlyer: conversion data listener (never called here).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
